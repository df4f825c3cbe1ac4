/*
 * Shows a tributary port's samples in a table and tracks which of three controls are enabled from
 * the port's recording state. The constructor registers the port as dependent and change source,
 * then builds the table once; later events only refresh it. The table starts with seven labelled
 * rows, and loadRows replaces them with one row per sample when the counts differ. reload,
 * stopRecording and save act on the port only while it is ready, and each recomputes the flags
 * afterwards.
 */
package unnamed;

import javax.swing.table.TableModel;

public class PortTablePanel extends BasePanel implements RecordSetView
{
    private TributaryPort port = null;
    private boolean initialized = false;
    private final TributaryTableModel tableModel;
    /**
     * Flags in order: not recording, recording, loaded. The starting value matches what
     * updateFlags gives for a read-only port that is not recording.
     */
    private boolean[] enabledFlags = new boolean[] { true,false, false };
    
    public PortTablePanel( String title, TributaryPort port, NamedSource source ) {
        super( source );
        this.tableModel = TableAdapterFactory.create( new PortTableAdapter( this, null ) );
        Preconditions.checkNotNull( port );
        this.port = port;
        addDependent( this.port );
        addChangeSource( this.port );
        // Runs last because syncState and loadRows both read the port field set above.
        initTable();
    }
    
   
    private void initTable(){
        
        // Guards the one-time build, since handleEvent calls this on every event.
        if(initialized){
            return;
        }
        
        tableModel.startEditing();
        
        tableModel.addRow( "Name", false, null );
        tableModel.addRow( "Port 1", false, null );
        tableModel.addRow( "Port 2", false, null );
        tableModel.addRow( "Port 3", false, null );
        tableModel.addRow( "Port 4", false, null );
        tableModel.addRow( "Channel 1", false, null );
        tableModel.addRow( "Channel 2", false, null );

        syncState();
        loadRows();
        initialized = true;
    }

    private void syncState() {
        if ( port.isPrepared() )
            updateFlags( true, false );
    }
    
    private void loadRows(){
        final Sample[] samples  = port.getSamples( 0 );
        // only populate values if it's not already populated
        if(samples.length != tableModel.getModel().getRowCount()){
            tableModel.clearRows();
            for(int i=0; i<samples.length; i++){
                // Each row is the sample's category followed by the same value six times.
                tableModel.addRowValues( new Object[]{
                                		samples[ i ].getCategory(),
                                        new Long(samples[ i ].getValue()),
                                        new Long(samples[ i ].getValue()),
                                        new Long(samples[ i ].getValue()),
                            			new Long(samples[ i ].getValue()),
                                        new Long(samples[ i ].getValue()),
                                        new Long(samples[ i ].getValue())
                });
            }
            // With assertions enabled, an empty sample array during a rebuild fails here.
            assert tableModel.getModel().getRowCount() > 0;
            tableModel.selectRow( 0 );
        }
    }
    
    public void handleEvent( final NamedValueEvent event ){    

        initTable();
        tableModel.refresh();
        fireChanged();
        
    }
    

    public TableModel getTableModel() {
        return tableModel.getModel();
    }

    /**
     * Prepare for another recording session.
     */
    public void reload() {
        if ( port.isReady() ) {
            port.prepareRecording();
            updateFlags( true, false );
        }
    }
    
    /**
     * Example: save passes readOnly true, so with recording stopped the flags become true, false,
     * false; reload passes readOnly false, so loaded is true whether or not the port is recording.
     */
    private void updateFlags( boolean edited, boolean readOnly ) {
		boolean recording = port.isRecording();
		boolean loaded = !readOnly || recording;
        enabledFlags = new boolean[] {
                !recording,
                recording,
                loaded
        };
    }
    /**
     * Stop recording data.
     */
    public void stopRecording(){
        if ( port.isReady() ) {
            port.stopRecording();
            updateFlags( false, false );
        }
    }

    /**
     * Save the recording and refresh the table.
     */
    public void save() {
    	if ( port.isReady() ) {
        	port.saveRecording();
            updateFlags( false, true );
            tableModel.finish();
            fireChanged();
    	}
    }

    public boolean[] getSelections() {
        // A disabled port forces the read-only flags before returning. The array itself is handed
        // out, and a later updateFlags replaces it rather than changing it.
        if ( !port.isEnabled() )
            updateFlags( false, true );
		return enabledFlags;
	}

	public boolean isEnabled() {
	    return port.isEnabled();
	}
	
    public long getTimeRemaining() {
    		return port.getTimeRemaining();
    }

    public static TributaryPort portOf( PortTablePanel panel ) {
        return panel.port;
    }

    public static TributaryTableModel tableModelOf( PortTablePanel panel ) {
        return panel.tableModel;
    }
}
