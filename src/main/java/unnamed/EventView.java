/*
 * Maps zero-based table rows to event OIDs for press, release, hold, move, click and drag, and
 * sets the inherited count to 5 when constructed.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Supplies the event OIDs for the rows of the table.
 */
public class EventView extends AbstractEventBinder {

    public EventView(String id,
                     ConfigSource source,
                     ViewContainer container,
                     NamedSource context) {
        super(id, source, container, context);
        setCount(5);
    }

    /**
     * The row is zero-based and the OID index is one-based. Row 0 gives 7.3.1.10.3.1.1.1.1 and row
     * 4 gives 7.3.1.10.3.1.1.5.1. Release and hold differ only in the last digit.
     */
    public EventOID getPressEvent(int row) {
        return new EventOID("7.3.1.10.3.1.1." + (row + 1) + ".1");
    }

    public EventOID getReleaseEvent(int row) {
        return new EventOID("7.3.1.10.3.1.1." + (row + 1) + ".2");
    }

    public EventOID getHoldEvent(int row) {
        return new EventOID("7.3.1.10.3.1.1." + (row + 1) + ".3");
    }

    public EventOID getMoveEvent(int row) {
        return new EventOID("7.3.1.10.4.1." + (row + 1) + ".1");
    }

    /**
     * The row is not used, so every row yields the same click OID.
     */
    public EventOID getClickEvent(int row) {
        return new EventOID("7.3.1.10.4.2.1.2");
    }

    public EventOID getDragEvent(int row) {
        //not supported
        return null;
    }

}
