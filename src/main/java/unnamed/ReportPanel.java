package unnamed;

/**
 * Panel that is only complete while its report is active.
 */
public class ReportPanel
    extends AbstractTerminalView
{
    private TuningView report;
    /**
     * Stays false until the first refresh, so isComplete is false before then.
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
        register( this.report );
        listenTo( this.report );
        initView();
        
        setTitle( TextLookup.get( TextBundle.MESSAGES, 346 ) );
    }
    
    
    public void refresh(){
        // The active flag is captured at refresh time, so isComplete reflects the state at the
        // last refresh, not the live state.
        ready = report.isActive();
        super.refresh();
    }

    public boolean isComplete() {
        return super.isComplete() && ready;
    }


}
