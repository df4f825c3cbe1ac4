package unnamed;

/**
 * Takes the terminal's answer to each write of an AbstractTerminalCommand and goes on with onWrite.
 */
public class ReceiveCallback extends CommandCallback {

    public ReceiveCallback(AbstractTerminalCommand command) {
        super(command);
    }

    protected void onResponse(Transaction response) {
        AbstractTerminalCommand.proceed(command, false);
    }
}
