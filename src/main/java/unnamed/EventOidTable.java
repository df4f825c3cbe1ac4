/*
 * Fills a given AlarmList with a fixed catalogue of alarm and event definitions as soon as the
 * object is built. Each AlarmEntry pairs an EventOID, a label, an index and a severity, and its
 * last argument is null in every entry here. The OIDs form a tree: each entry extends the OID of a
 * shorter entry listed before it by one number, except the first entry and the entries under the
 * second prefix, whose shorter prefix is not in the table.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class EventOidTable extends AlarmBase {
	   /* Observed ------------------------------------------------------------ */
		
		private AlarmList table;

		/* Initialization ------------------------------------------------------ */
		
		public EventOidTable(final String path, final AlarmList table) {
			super(path);
			
			// Checked explicitly so a null list fails at construction instead of inside populate.
			if(table == null) {
				throw new NullPointerException();
			}
			this.table = table;
			
			// Population happens inside the constructor, so the list is complete once construction
			// returns.
			populate();
		}
		
		/* Model --------------------------------------------------------------- */
		
		private void populate() {
			// Whatever the passed list held before is discarded, so it ends up holding exactly the
			// entries below.
			table.clear();
			// Indexes run from 0 without gaps in insertion order, so index n is the entry added
			// n-th counting from zero; an entry inserted mid-list would shift that pattern unless
			// later indexes are renumbered.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12}), 
			"DAC GE", 0, AlarmSeverity.MAJOR, null));
			// Severity is set per entry and not taken from the parent: this MAJOR branch has
			// CRITICAL children at indexes 3 and 5 and a MINOR one at index 4.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 1}), 
			"Hardware", 1, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 1, 1}), 
			"Component failure", 2, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 1, 1, 1}), 
			"FPGA software load failure", 3, AlarmSeverity.CRITICAL, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 1, 1, 2}), 
			"EEPROM failure", 4, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 1, 1, 3}), 
			"LIU failure", 5, AlarmSeverity.CRITICAL, null));
			// Both children of this MAJOR branch are WARNING.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 2}), 
			"Software", 6, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 2, 1}), 
			"Configuration not supported", 7, AlarmSeverity.WARNING, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 2, 2}), 
			"Software / hardware incompatible", 8, AlarmSeverity.WARNING, null));
			// The deepest branch, with OIDs of up to nine numbers: traffic, then channel or port,
			// then the numbered unit, then its leaves.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3}), 
			"Diagnostic", 9, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1}), 
			"Traffic", 10, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1}), 
			"Channel", 11, AlarmSeverity.MAJOR, null));
			// Labels are not unique: "Channel 1" appears at indexes 12 and 34, "Port 1" at 19 and
			// 39, and "Excessive dropped frames" at 47 and 56, so an entry is told apart by OID or
			// index, not by label.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 1}), 
			"Channel 1", 12, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 1, 1}), 
			"Channel 1 PRBS active", 13, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 1, 2}), 
			"Channel 1 loopback active", 14, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 2}), 
			"Channel 2", 15, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 2, 1}), 
			"Channel 2 PRBS active", 16, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 1, 2, 2}), 
			"Channel 2 loopback active", 17, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2}), 
			"Port", 18, AlarmSeverity.MAJOR, null));
			// Each of the four ports sits at one more number under the port branch and has two
			// leaves, loopback at 1 and monitoring at 2; for example Port 3 monitoring is {7, 3,
			// 1, 12, 3, 1, 2, 3, 2} with index 27.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 1}), 
			"Port 1", 19, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 1, 1}), 
			"Port 1 loopback active", 20, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 1, 2}), 
			"Port 1 monitoring", 21, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 2}), 
			"Port 2", 22, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 2, 1}), 
			"Port 2 loopback active", 23, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 2, 2}), 
			"Port 2 monitoring", 24, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 3}), 
			"Port 3", 25, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 3, 1}), 
			"Port 3 loopback active", 26, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 3, 2}), 
			"Port 3 monitoring", 27, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 4}), 
			"Port 4", 28, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 4, 1}), 
			"Port 4 loopback active", 29, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 2, 4, 2}), 
			"Port 4 monitoring", 30, AlarmSeverity.MINOR, null));
			// A leaf placed directly under the traffic branch, beside the channel and port groups.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 3, 1, 3}), 
			"Direct link", 31, AlarmSeverity.MINOR, null));
			// A second tree that reuses the channel and port numbering but with one leaf per unit.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4}), 
			"Traffic error", 32, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 1}), 
			"Transport channel failure", 33, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 1, 1}), 
			"Channel 1", 34, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 1, 1, 1}), 
			"Channel 1 switch packet errors", 35, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 1, 2}), 
			"Channel 2", 36, AlarmSeverity.MAJOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 1, 2, 1}), 
			"Channel 2 switch packet errors", 37, AlarmSeverity.MINOR, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2}), 
			"Port failure", 38, AlarmSeverity.MAJOR, null));			
			// Each port failure node has a single MINOR child numbered 1 for its link failure.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2, 1}), 
			"Port 1", 39, AlarmSeverity.MAJOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2, 1, 1}), 
			"Port 1 link failure", 40, AlarmSeverity.MINOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2, 2}), 
			"Port 2", 41, AlarmSeverity.MAJOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2, 2, 1}), 
			"Port 2 link failure", 42, AlarmSeverity.MINOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2, 3}), 
			"Port 3", 43, AlarmSeverity.MAJOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2, 3, 1}), 
			"Port 3 link failure", 44, AlarmSeverity.MINOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2, 4}), 
			"Port 4", 45, AlarmSeverity.MAJOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 2, 4, 1}), 
			"Port 4 link failure", 46, AlarmSeverity.MINOR, null));			
			// The four leaves, indexes 48 to 51, are MINOR under a MAJOR parent.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 3}), 
			"Excessive dropped frames", 47, AlarmSeverity.MAJOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 3, 1}), 
			"10% of frames dropped", 48, AlarmSeverity.MINOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 3, 2}), 
			"20% of frames dropped", 49, AlarmSeverity.MINOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 3, 3}), 
			"40% of frames dropped", 50, AlarmSeverity.MINOR, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 12, 4, 3, 4}), 
			"80% of frames dropped", 51, AlarmSeverity.MINOR, null));			
			// A flat list under a second prefix: every entry here has EVENT severity, and its
			// index equals 51 plus its last OID number, so 1 gives 52 and 11 gives 62.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 1}), 
			"Event system restart", 52, AlarmSeverity.EVENT, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 2}), 
			"Event log activity suspended", 53, AlarmSeverity.EVENT, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 3}), 
			"Event log activity resumed", 54, AlarmSeverity.EVENT, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 4}), 
			"Traffic alignment error", 55, AlarmSeverity.EVENT, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 5}), 
			"Excessive dropped frames", 56, AlarmSeverity.EVENT, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 6}), 
			"Unsupported configuration", 57, AlarmSeverity.EVENT, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 7}), 
			"Automatic learning disabled", 58, AlarmSeverity.EVENT, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 8}), 
			"Automatic learning enabled", 59, AlarmSeverity.EVENT, null));			
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 9}), 
			"ATU flushed", 60, AlarmSeverity.EVENT, null));
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 10}), 
			"MAC ageing time changed", 61, AlarmSeverity.EVENT, null));
			// The last entry has index 62, giving 63 entries in all.
			table.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 12, 11}), 
			"Max MTU size changed", 62, AlarmSeverity.EVENT, null));

		}
}
