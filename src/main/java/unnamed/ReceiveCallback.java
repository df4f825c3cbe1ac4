package unnamed;

/**
 * Takes the terminal's answer to each write of an AbstractTerminalCommand and goes on with onWrite.
 */
public class ReceiveCallback implements Frame2 {
    private final AbstractTerminalCommand command;

    public ReceiveCallback(AbstractTerminalCommand command) {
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
        AbstractTerminalCommand.proceed(command, false);
    }
}
