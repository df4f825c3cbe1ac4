package unnamed;

/**
 * Takes the responses to the requests an AbstractTerminalCommand built in onReceive and onRead.
 * In a table walk (state code 1 or 2) status 33, no more entries, ends the command.
 */
public class SendCallback extends CommandCallback {

    public SendCallback(AbstractTerminalCommand command) {
        super(command);
    }

    protected boolean endsCommand(Transaction response) {
        return AbstractTerminalCommand.getStateCode(command) != 0 && response.containsStatus(33);
    }

    protected void onResponse(Transaction response) {
        command.onValues(response.toArray());
        if (!AbstractTerminalCommand.isFinished(command)) {
            AbstractTerminalCommand.proceed(command, false);
        }
    }
}
