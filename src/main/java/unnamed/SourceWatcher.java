package unnamed;

public class SourceWatcher extends AbstractTerminalView {
    
    private final TuningView source;
    private boolean ready = false;
    
    public SourceWatcher(Context context, Binding binding, TuningView source, NamedSource source2) {
        super(context, binding, source2);
        Preconditions.checkNotNull(source);
        this.source = source;
        init();
        // The source must also be a StateListener2, or this cast throws.
        watch((StateListener2)this.source, true);
        setTitle(TextResources.get(TextBundle.MESSAGES, 345));
    }
    
    /**
     * Readiness is cached from the source before the superclass refresh runs, so canRun sees the
     * current value.
     */
    public void refreshState() {
        ready = source.isActive();
        super.refreshState();
    }

    /**
     * Runnable only if the source was active at the last refresh.
     */
    public boolean canRun() { return super.canRun() && ready; }
}
