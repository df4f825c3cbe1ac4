package unnamed;

/**
 * Base of the models that follow a part of the terminal: a BasePanel that also keeps a status
 * report for its users and joins the retry cycle of the model it is built on.
 */
public abstract class BaseModule extends BasePanel {
    private final NamedSource source;
    private String[] status = new String[0];

    public BaseModule(NamedSource source) {
        super(source);
        this.source = source;
    }

    /**
     * The listener hears when the parts model retries a module that does not respond.
     */
    public final void addRetryListener(RetryListener listener) {
        source.getModel().addRetryListener(listener);
    }

    /**
     * The first user starts the module's work on the terminal.
     */
    public void activate() {
        process();
    }

    public abstract void process();

    public String getName() {
        return getTitle();
    }

    public final synchronized void setStatus(String[] status) {
        this.status = status;
    }

    public final synchronized String[] getStatus() {
        return status;
    }

    public final void clearMessages() {
        setStatus(new String[0]);
    }

    /**
     * Sends the status report to the users' callbacks.
     */
    public final void fireStatusChanged() {
        showWarning(getStatus());
    }

    /**
     * Reports that the module did not respond after its retries.
     */
    public final void notifyFailure() {
        setStatus(new String[] { "Module is not responding." });
        fireStatusChanged();
    }
}
