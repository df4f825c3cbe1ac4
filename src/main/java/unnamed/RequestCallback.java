package unnamed;

/**
 * Takes the response to the request an AbstractTerminalCommand built in prepare, hands its values
 * to onPrepared and goes on with the receive phase.
 */
public class RequestCallback implements Frame2 {
    private final AbstractTerminalCommand command;

    public RequestCallback(AbstractTerminalCommand command) {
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
        if (!response.hasOnlyStatuses(AbstractTerminalCommand.getData(command))) {
            AbstractTerminalCommand.handleResponse(command, response);
            command.finish();
            return;
        }
        command.onPrepared(response.toArray());
        if (!AbstractTerminalCommand.isFinished(command)) {
            AbstractTerminalCommand.proceed(command, true);
        }
    }
}
