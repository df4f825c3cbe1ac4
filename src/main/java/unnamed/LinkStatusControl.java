package unnamed;

public class LinkStatusControl extends AbstractTerminalView {
    private final TuningView status;

    /**
     * Listens to the status view and to resource group entry 41.
     */
    public LinkStatusControl(TuningView status, Context context, Binding binding, NamedSource source) {
        super(context, binding, source);
        Preconditions.checkNotNull(context, binding, status);
        this.status = status;
        addListener(status);
        addListener(ResourceLookup.lookup(TextBundle.MESSAGES, 41));
    }

    public boolean isLinked() {
        return status.isEnabled();
    }

    /**
     * Runs only when the base allows it and the status view is enabled.
     */
    public boolean canRun() {
        return super.canRun() && isLinked();
    }
}
