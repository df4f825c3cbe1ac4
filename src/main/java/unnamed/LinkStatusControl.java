package unnamed;

public class LinkStatusControl extends AbstractTerminalView implements ProbeSource {
    private final TuningView status;

    /**
     * Listens to the status view; its title is text 41.
     */
    public LinkStatusControl(TuningView status, Context context, Binding binding, NamedSource source) {
        super(context, binding, source);
        Preconditions.checkNotNull(context, binding, status);
        this.status = status;
        addListener(status);
        setTitle(ResourceLookup.lookup(TextBundle.MESSAGES, 41));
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

    /**
     * The Tx mute time-out (41) is polled for the control.
     */
    public void register(TimerCallback callback, Resources key) {
        registerHandler(new TimerProbe(41, callback), key);
    }

    /**
     * Polling goes on after the control's change was aborted, so it shows the terminal's state.
     */
    public void onStarted() {
        resume();
    }
}
