package unnamed;

public class SourceWatcher extends AbstractTerminalView implements ProbeSource {
    
    private final TuningView source;
    private boolean ready = false;
    
    public SourceWatcher(Context context, Binding binding, TuningView source, NamedSource source2) {
        super(context, binding, source2);
        Preconditions.checkNotNull(source);
        this.source = source;
        initialize();
        // The source must also be a StateListener2, or this cast throws.
        addDependent((StateListener2)this.source, true);
        setTitle(TextResources.get(TextBundle.MESSAGES, 345));
    }
    
    /**
     * Readiness is cached from the source before the superclass refresh runs, so canRun sees the
     * current value.
     */
    public void refresh() {
        ready = source.isActive();
        super.refresh();
    }

    /**
     * The source's readiness is cached before each start decision as well, so canRun sees it.
     */
    public void process() {
        ready = source.isActive();
        super.process();
    }

    /**
     * Runnable only if the source was active at the last refresh or start decision.
     */
    public boolean canRun() { return super.canRun() && ready; }

    /**
     * The digital loopback time-out (345) is polled for the control.
     */
    public void register(TimerCallback callback, Resources key) {
        registerHandler(new TimerProbe(345, callback), key);
    }

    /**
     * Polling goes on after the control's change was aborted, so it shows the terminal's state.
     */
    public void onStarted() {
        resume();
    }
}
