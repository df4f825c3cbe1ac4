/*
 * Builds event OIDs for each row beneath one of two fixed bases chosen by the refresh flag, which
 * also sets the row count to 1 or 3. A row's OID is the base, then ".3.1.", the one-based row
 * number and ".1", with ".2" for the status; e.g. refresh true and row 0 give "7.4.1.5.3.1.1.1".
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Builds per-row event OIDs below a base OID chosen at construction.
 */
public class IndexedEventOids extends PortOidTable {
	private final String oidBase;

	public IndexedEventOids(String name, ConfigSource holder, ViewContainer container, boolean refresh, NamedSource source) {
		super(name, holder, container, source);
		if (refresh) {
			oidBase = "7.4.1.5";
			setRowCount(1);
		} else {			
			oidBase = "7.3.1.5";
			setRowCount(3);
		}
	}
	
	public EventOID getOidForRow(int row) {
		return new EventOID(new StringBuffer(oidBase)
			.append(".3.1.")
			.append(row + 1)
			.append(".1")
			.toString());
	}

	public EventOID getStatusOidForRow(int row) {
		return new EventOID(new StringBuffer(oidBase)
			.append(".3.1.")
			.append(row + 1)
			.append(".2")
			.toString());
	}

	
}
