package unnamed;

/**
 * Panel that is only complete while its report is active.
 */
public class ReportPanel
    extends AbstractTerminalView
    implements ProbeSource
{
    private TuningView report;
    /**
     * Stays false until the first refresh, so isReady is false before then.
     */
    private boolean ready = false;
    
    /**
     * Constructs an instance of <code>ReportPanel</code>.
     * @param   report           The report to be displayed.
     */
    public ReportPanel( 
    		Context key,
            Binding config, 
            TuningView report,
            NamedSource source )
    {
        super( key, config, source );
        Preconditions.checkNotNull( report );
        this.report  = report;
        addDependent( this.report );
        addChangeSource( this.report );
        initialize();
        
        setTitle( TextResources.get( TextBundle.MESSAGES, 346 ) );
    }
    
    
    public void refresh(){
        // The active flag is captured at refresh time, so isReady reflects the state at the
        // last refresh, not the live state.
        ready = report.isActive();
        super.refresh();
    }

    public boolean isReady() {
        return super.isReady() && ready;
    }

    /**
     * The IF loopback time-out (346) is polled for the control.
     */
    public void register(TimerCallback callback, Resources key) {
        registerHandler(new TimerProbe(346, callback), key);
    }

    /**
     * Polling goes on after the control's change was aborted, so it shows the terminal's state.
     */
    public void onStarted() {
        resume();
    }


}
