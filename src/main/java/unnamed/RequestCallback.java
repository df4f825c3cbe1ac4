package unnamed;

/**
 * Takes the response to the request an AbstractTerminalCommand built in prepare, hands its values
 * to onPrepared and goes on with the receive phase.
 */
public class RequestCallback extends CommandCallback {

    public RequestCallback(AbstractTerminalCommand command) {
        super(command);
    }

    protected void onResponse(Transaction response) {
        command.onPrepared(response.toArray());
        if (!AbstractTerminalCommand.isFinished(command)) {
            AbstractTerminalCommand.proceed(command, true);
        }
    }
}
