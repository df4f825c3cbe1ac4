/*
 * Registers two loopback conditions per table row during initialize, building each one from OIDs
 * that subclasses supply for each zero-based row.
 */
package unnamed;

import wmt.common.framework.EventOID;

public abstract class PortOidTable extends AlarmMonitor {

    /**
     * Defaults to 32 rows. Only initialize reads it, so setRowCount must be called before
     * initialize to take effect.
     */
    private int rowCount = 32;

    public PortOidTable(String id,
                        ConfigSource source, ViewContainer c,
                        NamedSource context) {
        super(id, source, c, context);
    }

    public final void setRowCount(int count) {
        assert count > 0;
        this.rowCount = count;
    }

    /**
     * The inherited initialization runs first. Then, for each row, LINE_LOOPBACK is tied to the
     * status OID and RADIO_LOOPBACK to the row OID.
     */
    public final void initialize() {
        super.initialize();
        for (int i = 0; i < this.rowCount; i++) {
            EventOID oid = getOidForRow(i);
            EventOID statusOid = getStatusOidForRow(i);
            addCondition(i, TributaryStatus.LINE_LOOPBACK,
                    createCondition(statusOid, false));
            addCondition(i, TributaryStatus.RADIO_LOOPBACK,
                    createCondition(oid, false));
        }
    }

    public abstract EventOID getOidForRow(int row);

    public abstract EventOID getStatusOidForRow(int row);

}
