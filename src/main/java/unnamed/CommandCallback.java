package unnamed;

/**
 * Takes the response to one request of an AbstractTerminalCommand: once the command has finished it
 * is dropped, a failed receive or a response with unexpected statuses ends the command, and any
 * other response goes on to onResponse.
 */
public abstract class CommandCallback implements Frame2 {
    protected final AbstractTerminalCommand command;

    protected CommandCallback(AbstractTerminalCommand command) {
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
        if (endsCommand(response)) {
            command.finish();
            return;
        }
        if (!response.hasOnlyStatuses(AbstractTerminalCommand.getData(command))) {
            AbstractTerminalCommand.handleResponse(command, response);
            command.finish();
            return;
        }
        onResponse(response);
    }

    /** Whether the response ends the command before its statuses are checked; never, unless overridden. */
    protected boolean endsCommand(Transaction response) {
        return false;
    }

    /** Goes on with a response that holds only the expected statuses. */
    protected abstract void onResponse(Transaction response);
}
