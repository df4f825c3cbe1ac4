package unnamed;

import wmt.common.framework.EventOID;

public class AlarmEventTree extends AlarmBase {
	/**
	 * Owned by the caller and shared with it; every entry it held before construction is discarded
	 * by populateEventTable.
	 */
	private AlarmList table = null;

	public AlarmEventTree( String id, AlarmList eventTable ) {
		super( id );
		// A null list fails here, before the base state is used and before anything tries to add
		// to it.
		Preconditions.checkNotNull( eventTable );
		this.table = eventTable;

		// Population runs inside the constructor, so the list is complete as soon as the object
		// exists and no separate setup call is needed.
		populateEventTable();
	}

	private void populateEventTable() {
		// Clearing first keeps the list at exactly this catalogue, with no duplicates, even if it
		// was filled before.
		this.table.clear();

		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5 } ), "AUX", 0, AlarmSeverity.NONE,
				null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1 } ), "Hardware", 1,
				AlarmSeverity.NONE, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 1 } ), "Alarm inputs", 2,
				AlarmSeverity.NONE, null ) );
		// The six alarm-input leaves share the 7.3.1.5.1.1 prefix and differ only in their last
		// element, 1 to 6.
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 1, 1 } ), "Alarm input one", 3,
				AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 1, 2 } ), "Alarm input two", 4,
				AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 1, 3 } ), "Alarm input three", 5,
				AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 1, 4 } ), "Alarm input four", 6,
				AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 1, 5 } ), "Alarm input five", 7,
				AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 1, 6 } ), "Alarm input six", 8,
				AlarmSeverity.WARNING, null ) );
		// Group entry for component failures; AuxEventSet builds a condition on this same path.
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 2 } ), "Component failure", 9,
				AlarmSeverity.NONE, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 2, 1 } ), "FPGA software load failure",
				10, AlarmSeverity.MAJOR, null ) );
		// This group entry carries MAJOR itself, unlike the other groups, which carry NONE.
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 3 } ), "Auxiliary channel clock fail",
				13, AlarmSeverity.MAJOR, null ) );
		// The third argument jumps from 13 to 46 here, so these numbers are neither contiguous nor
		// equal to an entry's position in the list.
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 3, 1 } ),
				"Auxiliary channel 1 clock fail", 46, AlarmSeverity.MAJOR,
				null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 3, 2 } ),
				"Auxiliary channel 2 clock fail", 47, AlarmSeverity.MAJOR,
				null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 1, 3, 3 } ),
				"Auxiliary channel 3 clock fail", 48, AlarmSeverity.MAJOR,
				null ) );
		// Software branch, whose path AuxEventSet also uses for a condition.
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 2 } ), "Software", 14, AlarmSeverity.NONE,
				null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 2, 1 } ),
				"Configuration not supported", 15, AlarmSeverity.MINOR, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 2, 2 } ),
				"Software / hardware incompatible", 16, AlarmSeverity.MINOR,
				null ) );
		// Diagnostic branch; its subtree is the deepest here, reaching eight-element paths.
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3 } ), "Diagnostic", 17, AlarmSeverity.NONE,
				null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1 } ), "Auxiliary", 18,
				AlarmSeverity.NONE, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 1 } ), "Auxiliary 1", 19,
				AlarmSeverity.NONE, null ) );
		// Each auxiliary unit has two loop-back leaves, ending in 1 and 2, beneath its own
		// seven-element group.
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 1, 1 } ),
				"Aux 1 bus facing loop back", 20, AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 1, 2 } ),
				"Aux 1 line facing loop back", 21, AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 2 } ), "Auxiliary 2", 24,
				AlarmSeverity.NONE, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 2, 1 } ),
				"Aux 2 bus facing loop back", 25, AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 2, 2 } ),
				"Aux 2 line facing loop back", 26, AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 3 } ), "Auxiliary 3", 29,
				AlarmSeverity.NONE, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 3, 1 } ),
				"Aux 3 bus facing loop back", 30, AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 1, 5, 3, 1, 3, 2 } ),
				"Aux 3 line facing loop back", 31, AlarmSeverity.WARNING, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 1 } ), "Event system restart", 34,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 2 } ), "Unsupported configuration", 37,
				AlarmSeverity.EVENT, null ) );
		// Entries stay in OID order even though the third argument goes 37, then 35, then 36.
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 3 } ), "Event log activity suspended", 35,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 4 } ), "Event log activity resumed", 36,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 5 } ), "Alarm output one activated", 38,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 6 } ), "Alarm output one deactivated", 39,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 7 } ), "Alarm output two activated", 40,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 8 } ), "Alarm output two deactivated", 41,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 9 } ), "Alarm output three activated", 42,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 10 } ),
				"Alarm output three deactivated", 43, AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 11 } ), "Alarm output four activated", 44,
				AlarmSeverity.EVENT, null ) );
		this.table.addItem(
				new AlarmEntry(
						new EventOID( new int[]
						{ 7, 3, 2, 5, 12 } ),
				"Alarm output four deactivated", 45, AlarmSeverity.EVENT, null ) );
	}
}
