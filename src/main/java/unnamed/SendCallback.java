package unnamed;

/**
 * Takes the responses to the requests an AbstractTerminalCommand built in onReceive and onRead.
 * In a table walk (state code 1 or 2) status 33, no more entries, ends the command.
 */
public class SendCallback implements Frame2 {
    private final AbstractTerminalCommand command;

    public SendCallback(AbstractTerminalCommand command) {
        this.command = command;
    }

    public void onEvent(TransactionEvent event) {
        if (AbstractTerminalCommand.isFinished(command)) {
            return;
        }
        if (event.getStatus() != 0) {
            AbstractTerminalCommand.reportCorrupt(command);
            command.finish();
            return;
        }
        Transaction response = event.getTransaction();
        if (AbstractTerminalCommand.getStateCode(command) != 0 && response.containsStatus(33)) {
            command.finish();
            return;
        }
        if (!response.hasOnlyStatuses(AbstractTerminalCommand.getData(command))) {
            AbstractTerminalCommand.handleResponse(command, response);
            command.finish();
            return;
        }
        command.onValues(response.toArray());
        if (!AbstractTerminalCommand.isFinished(command)) {
            AbstractTerminalCommand.proceed(command, false);
        }
    }
}
