/*
 * Lists the reports of a bound model and lets the user pick one and save it through a file
 * chooser. Each change event from the model re-enables the control group from isReady, reloads the
 * list, selects the model's index and switches between the idle and busy layouts. User selections
 * flow back to the model through setIndex. Save writes the chosen path into the model's label and
 * Cancel asks the model to refresh. The four handler classes route list and button events back
 * here through the static helpers.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

/**
 * ReportListPanel provides a list of reports with the ability to select
 * one and save it.
 */
public class ReportListPanel extends ConfigurablePanel
{
	/**
	 * Key under which bind looks up the model; getItems offers it as the panel's only item.
	 */
	public static final PropertyKey REPORT_ID = new PropertyKey( CertificateKeys.REPORT, BindingTypes.VIEW );
    private static final Dimension PANEL_SIZE = new Dimension( 400, 200 );

    private ConfigurableView model;
    
    /**
     * Holds all six visible controls: isReady sets their enabled state, and the wait cursor sets
     * their visibility.
     */
    private final ValidityGroup group = new ValidityGroup();
    private final JScrollPane listScroll = new JScrollPane();
    private final JLabel titleLabel = new JLabel( "Reports:" );
    private final JList reportList = new JList();
    private final JButton saveButton = new JButton( "Save..." );
    private final JButton cancelButton = new JButton( "Cancel" );
    private final JLabel failureLabel = new JLabel();

	// event handlers
    private final ReportListPanel$ActionHandler actionHandler = new ReportListPanel$ActionHandler( this, null );
    /**
     * Each handler calls back into this panel; the null tag only selects the public constructor.
     */
    private final ReportListPanel$SelectionHandler selectionHandler = new ReportListPanel$SelectionHandler( this, null );
    private final ReportListPanel$MouseHandler mouseHandler = new ReportListPanel$MouseHandler( this, null );
    private final ReportListPanel$KeyHandler keyHandler = new ReportListPanel$KeyHandler( this, null );
    private final JProgressBar progressBar = new JProgressBar();

    /**
     * Constructs an instance of <code>ReportListPanel</code>.
     */
    public ReportListPanel()
    {
        initComponents();
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] { REPORT_ID };
    }

    public void setWaitCursor( boolean on )
    {
        // Showing the wait cursor makes the group visible and refreshes the busy layout from the
        // model. Hiding it hides the group without touching the controls.
        super.setWaitCursor( on );
        group.setGroupVisible( on );
        if ( on )
        	updateState();
    }
    public void onShow() {
        super.onShow();
        reportList.requestFocusInWindow();
    }
    public void onRefresh(){
        super.onRefresh();
        clearFailure();
    }

    public void bind( BindingMap bindings )
    {
        // model stays null until bind runs, and most methods below dereference it.
        model = ( ConfigurableView )bindings.get( REPORT_ID ); 
        applyBindings( bindings );
    }

    /**
     * Update the contents of the list.
     */
    private void refreshList(){
        
        // Sets the data, then selects the model's index and scrolls to it. The selection has to
        // come after the data, because setListData installs a new model and clears the list's
        // selection.
        reportList.setListData( model.getComponents() );

        syncSelection();
        scrollToSelection();
    }

    private void syncSelection() {
        final int index = model.getIndex();
        // Skipped when the list already shows the model's index. A real change fires the selection
        // handler, which writes the same index back to the model.
        if ( index != reportList.getSelectedIndex() )
            reportList.setSelectedIndex( index );
    }

    private void reloadList() {
        reportList.setListData( model.getComponents() );
        reportList.repaint();
        reportList.revalidate();
    }

    public void onChange( Event source, NamedValueEvent event )
    {
        // Runs for every source, so the enabled state of the controls follows isReady even on
        // unrelated events; only model events rebuild the list.
        restoreState();
        if ( source == model ) {
            reloadList();
            refreshList();
            updateState();
        }
    }

    private void updateState() {
        // isEnabled on the model is read as busy. Example: busy true shows the progress bar,
        // disables the list and Save, enables Cancel and clears the message. Busy false with
        // isValid true shows the model's title with a warning icon.
        final boolean busy = model.isEnabled();
        progressBar.setVisible( busy );
        reportList.setEnabled( !busy );
        saveButton.setEnabled( !busy );
        cancelButton.setEnabled( busy );
        if ( !busy && model.isValid() ) {
            failureLabel.setText( model.getTitle() );
            failureLabel.setIcon( IconLoader.loadIcon( this, "warning24.gif" ) );
        } else {
            clearFailure();
        }
    }
    
    private void clearFailure() {
        failureLabel.setText( "" );
        failureLabel.setIcon( null );
    }

    /**
     * Restore the state of all controls.
     */
    private void restoreState()
    {
        group.setGroupEnabled( model.isReady() );
    }

    /**
     * Initializes the GUI components.
     */
    private void initComponents()
    {
        titleLabel.setName( "_reportListLabel" );
        reportList.setName( "_reportList" );
        saveButton.setName( "_saveReportButton" );
        cancelButton.setName( "_cancelButton" );
        listScroll.setName( "_reportListScrollPane" );
        failureLabel.setName( "_reportFailureLabel" );
        
        group.add( titleLabel );
        group.add( reportList );
        group.add( saveButton );
        group.add( cancelButton );
        group.add( listScroll );
        group.add( failureLabel );
        
        // The group stays disabled until the first change event calls restoreState.
        group.setGroupEnabled( false );

        // Mnemonic R on the label moves focus to the list.
        titleLabel.setDisplayedMnemonic( KeyEvent.VK_R );
        titleLabel.setLabelFor( reportList );
		// Both buttons share one handler; onAction tells them apart by source.
		saveButton.addActionListener(actionHandler);
		saveButton.setMnemonic(KeyEvent.VK_S);
		cancelButton.addActionListener(actionHandler);
		cancelButton.setMnemonic(KeyEvent.VK_L );

        // setup the report list
        reportList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        reportList.setCellRenderer( new ReportCellRenderer());
        reportList.addListSelectionListener(selectionHandler);
        reportList.addMouseListener(mouseHandler);
        reportList.addKeyListener(keyHandler);

        // setup the scroller...
        listScroll.getViewport().add( reportList );
        listScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        listScroll.setPreferredSize( PANEL_SIZE);

        progressBar.setString( "Working" );
        progressBar.setStringPainted( true );
        progressBar.setVisible( false );
        progressBar.setIndeterminate( true );
        clearFailure();
        failureLabel.setForeground( Color.RED );
        
        // create the button panel
        final JPanel buttonSavePanel = new JPanel();
		
        // One row: Save in column 0, Cancel in column 1, then the progress bar after an 18-pixel
        // gap.
        buttonSavePanel.setLayout(new GridBagLayout());
        buttonSavePanel.add( saveButton,
                new GridBagConstraints( 0, 0, 1, 1, 0d, 0d,
                        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 6 ), 0, 0 ));
        buttonSavePanel.add( cancelButton,
                new GridBagConstraints( 1, 0, 1, 1, 0d, 0d,
                        GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ));
        buttonSavePanel.add( progressBar,
                new GridBagConstraints( 2, 0, 1, 1, 0d, 0d,
                        GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets( 0, 18, 0, 0 ), 0, 0 ));
        // add components
		setBorder(BorderFactory.createEmptyBorder( 12, 12, 12, 12 ));
        // Title, list, buttons and message take rows 0 to 3 with zero weight. The Spacer at cell
        // (10,10) carries the only weights, so it takes all spare space and keeps the content at
        // the top left.
        setLayout( new GridBagLayout() );
        add( titleLabel,
                new GridBagConstraints( 0, 0, 1, 1, 0d, 0d,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ));
        add( listScroll,
                new GridBagConstraints( 0, 1, 1, 1, 0d, 0d,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 6, 0, 0, 0 ), 0, 0 ));
        add( buttonSavePanel,
                new GridBagConstraints( 0, 2, 1, 1, 0d, 0d,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 12, 0, 0, 0 ), 0, 0 ));
        add( failureLabel,
                new GridBagConstraints( 0, 3, 2, 1, 0d, 0d,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 12, 0, 0, 0 ), 0, 0 ));
        add( new Spacer(),
                new GridBagConstraints( 10, 10, 1, 1, 1d, 1d,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ));
    }


    /**
     * Handles the changing of the selection in the report list.
     */
    private void onSelectionChanged( ListSelectionEvent e )
    {
        // -1 means nothing is selected, for example after setListData; in that case the model
        // keeps its index.
        final int index = reportList.getSelectedIndex();
        if( index != -1 )
            model.setIndex( index );
    }

     /**
     * Handles the save and cancel buttons.
     */
    public void onAction( ActionEvent e )
    {
        // Two separate checks; an event from any other source does nothing.
        if ( e.getSource() == saveButton )
            saveReport();
        if ( e.getSource() == cancelButton )
        	model.refresh();
    }
    
    /**
     * Handles the display of the save file dialog and saves the report.
     */
    private void saveReport()
    {
        final String label = model.getLabel();
        // The model's label is passed to both the chooser factory and withExtension.
        final JFileChooser dialog = FileUtils.createFileChooser( label );
            
        // Only an approved dialog changes anything: the last directory is remembered and the
        // model's label becomes the full chosen path. Cancelling or closing the dialog leaves the
        // model as it is.
        if ( dialog.showSaveDialog( this ) == JFileChooser.APPROVE_OPTION ) {
            // save the file...
            File file = FileUtils.withExtension( dialog.getSelectedFile(), label );
            FileUtils.setLastDirectory( file );
            model.setLabel( file.getPath() );
        }
        Object discarded = null;
    }

    /**
     * Makes sure that the current selection is visible in the scroller.
     */
    private void scrollToSelection()
    {
        final int index = model.getIndex();
        // There is nothing to scroll when the model has no index. getCellBounds returns null when
        // the index lies outside the list's data, so that case is skipped too.
        if ( index != -1 ) {
            final Rectangle bounds = reportList.getCellBounds( index, index );
            if ( bounds != null )
                reportList.scrollRectToVisible( bounds );
        }
    }
    /**
     * Entry points for the handler classes, which reach the private methods through these.
     */
    public static void triggerSave( ReportListPanel panel ){
        panel.saveReport();
    }
    public static void handleSelection( ReportListPanel panel, ListSelectionEvent event ){
        panel.onSelectionChanged( event );
    }
    public static void scrollSelection( ReportListPanel panel ){
        panel.scrollToSelection();
    }
}
