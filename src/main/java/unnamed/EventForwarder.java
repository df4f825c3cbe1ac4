package unnamed;

/**
 * Passes the progress events of the models an OperationRunner binds on to the runner.
 */
public class EventForwarder implements EventHandler {
    private final OperationRunner runner;

    public EventForwarder(OperationRunner runner) {
        this.runner = runner;
    }

    public void handleEvent(ExecutionEvent event) {
        OperationRunner.dispatchEvent(runner, event);
    }
}
