/*
 * Declares three outputs: a boolean flag, a TerminalType event, and a message.
 */
package unnamed;

public interface StatusReporter {
    void setFlag(boolean status);

    void reportEvent(TerminalType event);

    void reportMessage(String message);
}
