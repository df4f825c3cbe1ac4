/*
 * Backs a read-only table with seven named columns and two rows, one per channel, and reports
 * support from the selection state of statusSource. activate rebuilds the table model, selects row
 * 0 and resets the frame counters when statusSource is selected; each change event calls finish on
 * the model and fires a change. Cell values are computed on demand by ColumnValues, which maps a
 * column index to its name through columnNames and reads rateStats, speedSource or frameCounters
 * for that row.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class StatsTablePanel extends BasePanel implements SupportAware
{
	private Task frameCounters = null;
	private EntryHolder rateStats = null;
	private LinkConfig speedSource = null;
	/**
	 * Stays empty until activate replaces it, so getTableModel and getSelectionModel return this
	 * placeholder's models before activation.
	 */
	private TributaryTableModel tableModel = TableAdapterFactory.create( new ColumnValues() );
	/**
	 * Shared with ColumnValues: column index (0 to 6) to column name, refilled by fillColumns on
	 * every rebuild.
	 */
	private final Map columnNames = new HashMap();
	
	private SelectableItem statusSource = null;

	private DecimalFormat format = new DecimalFormat();

	public StatsTablePanel( String namespace, NamedSource parameters, Task frameCounters, SelectableItem statusSource, LinkConfig speedSource,  EntryHolder rateStats )
	{
		super( parameters );

		Preconditions.checkNotNull(frameCounters, statusSource);
		this.rateStats = rateStats;
		this.frameCounters = frameCounters;
		this.statusSource = statusSource;
		this.speedSource = speedSource;

		// Each source is cast to both StateListener2 and ChangeSource, so every argument must
		// implement both, or the constructor throws ClassCastException.
		addDependent( (StateListener2)this.rateStats );
		addChangeSource( (ChangeSource)this.rateStats );

		addDependent( (StateListener2)this.frameCounters );
		addChangeSource( (ChangeSource)this.frameCounters );

		addDependent( (StateListener2)this.statusSource );
		addChangeSource( (ChangeSource)this.statusSource );

		addDependent( (StateListener2)this.speedSource );
		addChangeSource( (ChangeSource)this.speedSource );

	}

	public void activate()
	{
		// rebuildModel swaps in a new tableModel, so selectRow(0) must follow it to act on the
		// model that is actually shown.
		rebuildModel();

		tableModel.selectRow( 0 );

		if( statusSource.isSelected() )
		{
			frameCounters.reset();
		}

		super.activate();
	}

	public void handleEvent( NamedValueEvent event )
	{
		tableModel.finish();
		fireChanged();
	}


	/**
	 * The model is filled fully before being assigned, so tableModel always refers to a complete
	 * model; fillColumns must run first, because fillRows sizes each row from the column count.
	 */
	private void rebuildModel()
	{
		TributaryTableModel tempModel = TableAdapterFactory.create( new ColumnValues() );

		fillColumns( tempModel );
		fillRows( tempModel );

		tableModel = tempModel;
	}

	private void fillRows( TributaryTableModel tableModel )
	{
		int columnCount = tableModel.getModel().getColumnCount();

		// Two rows, fixed; the row index also serves as the channel index into rateStats entries,
		// speedSource and frameCounters, so those sources must cover at least indices 0 and 1.
		for( int index = 0; index < 2; ++index )
			tableModel.addRowValues( new Object[ columnCount ] );
	}

	private void fillColumns( TributaryTableModel tableModel )
	{
		columnNames.clear();
		int index = 0;
		columnNames.put( new Integer( index++ ), "Channel" );
		tableModel.addRow( "Channel", false, null );
		
		columnNames.put( new Integer( index++ ), "Channel Up" );
		tableModel.addRow( "Channel Up", false, null );

		columnNames.put( new Integer( index++ ), "Speed" );
		tableModel.addRow( "Speed", false, null );
		
		columnNames.put( new Integer( index++ ), "Rx Frames" );
		tableModel.addRow( "Rx Frames", false, null );

		columnNames.put( new Integer( index++ ), "Tx Frames" );
		tableModel.addRow( "Tx Frames", false, null );

		columnNames.put( new Integer( index++ ), "Rx Data Rate" );
		tableModel.addRow( "Rx Data Rate", false, null );

		columnNames.put( new Integer( index++ ), "Tx Data Rate" );
		tableModel.addRow( "Tx Data Rate", false, null );

	}

	public TableModel getTableModel()
	{
		return tableModel.getModel();
	}

	public ListSelectionModel getSelectionModel()
	{
		return tableModel.getSelectionModel();
	}

	public boolean isRowVisible( int row )
	{
		return tableModel.isRowEditable( row );
	}

	public CellEditor getRow( int row )
	{
		return tableModel.getRowItem( row );
	}

	public boolean isSupported()
	{
		return statusSource.isSelected();
	}

	private class ColumnValues implements CellCallbacks {
 
		public Object getCellValue( int row, int column )
		{
			Object value = null;
			Object id = columnNames.get( new Integer( column ));
			// The == comparisons match only because columnNames holds these same string literals,
			// which Java interns; a name built at runtime would fall through to the final assert.
			if( id == "Channel" )
			{
				// Row 0 shows "C1", row 1 "C2".
				value = new String( "C" + String.valueOf( row + 1 ) );
			}
			else if ( id == "Channel Up" )
			{
				ChannelConfig4[] entries = rateStats.getBackupEntries();
				
				value = new Boolean( ((ChannelConfig4)entries[row]).isEnabled() );
			}
			else if( id == "Speed" )
				value = formatSpeed( speedSource.rateAt( row ) );
			else if( id == "Rx Frames" )
			{
				ChannelConfig4[] entries = rateStats.getBackupEntries();

				value = new Long( ((ChannelConfig4)entries[ row ]).getRxCount() );
			}
			else if( id == "Tx Frames" )
			{
				ChannelConfig4[] entries = rateStats.getBackupEntries();

				value = new Long( ((ChannelConfig4)entries[row]).getTxCount() );
			}
			else if( id == "Rx Data Rate" )
				value = formatRate( row, true );
			else if( id == "Tx Data Rate" )
				value = formatRate( row, false );
			else
				assert false;

			return value;
		}

		/**
		 * Scales the source's rate value by the capacity type: 155 for STM1, 2.048 for E1, 1.544
		 * for any other type. For example, 2 on E1 gives 4.096, formatted by the default-locale
		 * DecimalFormat, then "Mbps" is appended.
		 */
		private String formatSpeed( int speed ) {
			StringBuffer value = new StringBuffer();
			if( speedSource.getSelectedType() == CapacitySetting.STM1 ) {
				value.append( format.format(((double)speed) * 155) );
			}
			else if( speedSource.getSelectedType() == CapacitySetting.E1 ) {
				value.append( format.format(((double)speed) * 2.048) );
			}
			else {
				value.append( format.format(((double)speed) * 1.544) );
			}
			value.append( "Mbps" );
			return value.toString();
		}
		
		
		/**
		 * Rx reads the secondary counter and Tx the primary one; the value is multiplied by 0.1
		 * and rounded to one decimal, half down, e.g. 123 becomes "12.3Mbps".
		 */
		private String formatRate( int index, boolean rx ) {
			
			long value = 0;
			
			if ( rx ) {
				value = frameCounters.getSecondary( index );
			}
			else {
				value = frameCounters.getPrimary( index );
			}
				
			
			BigDecimal result = new BigDecimal(value * 0.1);
			result = result.setScale(1, BigDecimal.ROUND_HALF_DOWN);
			
			StringBuffer formatted = new StringBuffer();
		
			formatted.append( String.valueOf( result.doubleValue() ) );
			formatted.append( "Mbps" );

			return formatted.toString();
		}

		/**
		 * isCellEditable always returns false, so this setter is not expected to be reached.
		 */
		public void setCellValue( Object value, int row, int column )
		{
			assert false;
		}

		public boolean isCellEditable( int row, int column )
		{
			return false;
		}
	}
}
