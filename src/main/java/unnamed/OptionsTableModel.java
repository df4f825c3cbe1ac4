package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row pairs a key with a value. While syncing is on, a row's display text mirrors the
 * matching value text of sourceModel. While it is off, the text is "---".
 */
public class OptionsTableModel extends BaseView
		implements RowSource {

	private final ResultList source;
	private final TributaryRecords sourceModel;
	private final List rows = new ArrayList();
	private boolean autoSync = true;

	public OptionsTableModel( String name, ResultList source,
			TributaryRecords objectModelPage, NamedSource services ) {
		super( services );
		Preconditions.checkNotNull( source );
		this.source = source;
		this.sourceModel = objectModelPage;
		// Both inputs are dependencies, but only sourceModel events are handled, through
		// handleEvent.
		addDependency( (StateListener2) this.source );
		addDependency( this.sourceModel );
		addChangeSource( this.sourceModel );
	}

	public OptionSet[] getSourceOptions() {
		return source.toArray();
	}

	public void clearRows() {
		rows.clear();
	}

	public void addRow( RowKey rowKey, RowValue possible ) {
		Preconditions.checkNotNull( rowKey, possible );
		final OptionRow row = new OptionRow();
		row.setKey( rowKey );
		row.setValue( possible );
		// A new row shows "---" until the next sync from sourceModel writes real text.
		row.setDisplayText( "---" );
		rows.add( row );
	}

	public RowKey getRowKey( int row ) {
		return getRow( row ).getKey();
	}

	public void setRowKey( int row, RowKey rowKey ) {
		Preconditions.checkNotNull( rowKey );
		final OptionRow row1 = getRow( row );
		if ( !rowKey.equals( row1.getKey() ) ) {
			// Editing a key by hand turns syncing off and blanks every row's text. Only onStarted
			// or onAborted turns it back on.
			setSyncing( false );
			row1.setKey( rowKey );
			stopWithState( true );
		}
	}

	public RowValue getRowValue( int row ) {
		return getRow( row ).getValue();
	}

	public void setRowValue( int row, RowValue value ) {
		Preconditions.checkNotNull( value );
		final OptionRow row1 = getRow( row );
		if ( !row1.getValue().equals( value ) ) {
			row1.setValue( value );
			stopWithState( true );
		}
	}

	public String getRowName( int row ) {
		return getRow( row ).getDisplayText();
	}

	public void applyOptions( OptionSet options ) {
		Preconditions.checkNotNull( options );
		// Nothing is written when options is already the exact match for the current keys.
		// Otherwise options must hold a value for every row index.
		if ( !options.equals( findMatchingOption() ) ) {
			setUpdating( true );
			for ( int i = 0; i < getRowCount(); i++ ) {
				setRowKey( i, options.get( i ) );
			}
			setUpdating( false );
		}
	}

	/**
	 * Returns the option set whose ids match the keys of every row.
	 * <p>
	 * Returns <code>null</code> if such set is not found.
	 * 
	 * @return result the found option set.
	 */
	public OptionSet findMatchingOption() {
		// Row j's key id is compared with id j of each set, and the first set matching every row
		// wins. With no rows, the first set matches. With no sets, the result is null.
		final OptionSet[] sets = getSourceOptions();
		for ( int i = 0; i < sets.length; i++ ) {
			boolean match = true;
			for ( int j = 0; j < getRowCount(); j++ ) {
				if ( !getRow( j ).getKey().getId().equals( sets[i].getId( j ) ) ) {
					match = false;
				}
			}
			if ( match ) {
				return sets[i];
			}
		}

		return null;
	}

	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Returns the option set that matches the keys of all rows.
	 * If no set matches exactly, the set with the fewest differing
	 * rows is chosen instead.
	 * <p>
	 * 
	 * @param update whether the rows should be changed to the chosen option set.
	 * @return the option set that best matches the rows.
	 */
	public OptionSet selectMatchingOption( boolean update ) {
		// Needs at least one source set, because bestSoFar[0] is read whenever none matches
		// exactly.
		final OptionSet[] sets = getSourceOptions();
		int k = 0;
		final int[] bestSoFar = new int[sets.length];
		for ( int i = 0; i < sets.length; i++ ) {
			boolean match = true;
			int unmatched = 0;
			for ( int j = 0; j < getRowCount(); j++ ) {
				if ( !getRow( j ).getKey().getId().equals( sets[i].getId( j ) ) ) {
					match = false;
					unmatched++;
				}
			}
			if ( match ) {
				return sets[i];
			}

			// Remember how many rows differ from this set
			bestSoFar[i] = unmatched;
		}

		int closest = bestSoFar[0];
		// Strict less-than keeps the earliest of equal counts. For example, counts {2, 1, 1}
		// choose index 1.
		for ( int i = 0; i < bestSoFar.length; i++ ) {
			if ( bestSoFar[i] < closest ) {
				closest = bestSoFar[i];
				k = i;
			}
		}

		if ( update ) {
			applyOptions( sets[k] );
		}
		return sets[k];
	}

	public void handleEvent( NamedValueEvent event ) {
		// Until the rows are read there is no display text to refresh.
		if ( event.getSource() == this.sourceModel && isReady() ) {
			syncFromSource();
		}
		// Display text is refreshed from sourceModel before the base class sees the event.
		super.handleEvent( event );
	}

	public void onStarted() {
		// Both starting and aborting turn syncing back on.
		setSyncing( true );
		super.onStarted();
	}

	public void onAborted() {
		setSyncing( true );
		super.onAborted();
	}

	private void syncFromSource() {
		if ( isSyncing() ) {
			boolean update = false;
			// The row count must equal sourceModel's value count. The message reads like "3 vs 4".
			assert getRowCount() == this.sourceModel
					.getCount() : ( new StringBuffer() )
					.append( getRowCount() )
					.append( " vs " )
					.append( this.sourceModel.getCount() )
					.toString();
			for ( int i = 0; i < getRowCount(); i++ ) {
				final String value = String.valueOf( this.sourceModel.getItemValue( i ) );
				if ( !getRow( i ).getDisplayText().equals( value ) ) {
					getRow( i ).setDisplayText( value );
					update = true;
				}
			}
			if ( update ) {
				// stop() runs only when at least one row's text actually changed.
				stop();
			}
		}
	}

	private boolean isSyncing() {
		return autoSync;
	}

	private void setSyncing( boolean sync ) {
		if ( !sync ) {
			for ( int row = 0, count = getRowCount(); row < count; row++ ) {
				getRow( row ).setDisplayText( "---" );
			}
		}
		this.autoSync = sync;
	}

	private OptionRow getRow( int row ) {
		return (OptionRow) rows.get( row );
	}
}
