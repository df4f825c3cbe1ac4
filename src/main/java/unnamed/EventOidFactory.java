package unnamed;

import wmt.common.framework.EventOID;

/**
 * Builds the EventOIDs of the columns below a base OID.
 */
public class EventOidFactory extends AbstractEventBinder {
    /** The base OID prefix that every event OID starts with. */
    private final String baseOid;

    /** Whether the cancel events exist. */
    private final boolean includeOptional;

    /**
     * Constructor for the EventOidFactory.
     */
    public EventOidFactory(
        String name, ConfigSource source, ViewContainer columns,
        String baseOid, boolean includeOptional, NamedSource context)
    {
        super(name, source, columns, context);

        this.baseOid = baseOid;
        this.includeOptional = includeOptional;

        this.setCount(32);
    }

    public EventOID getPressEvent(int index) {
        // index is zero-based and appears as index + 1. Since the left side is already a String,
        // '.' and the last digit are appended as text.
        return new EventOID(baseOid + ".3.1.1." + (index + 1) + '.' + 1);
    }

    public EventOID getReleaseEvent(int index) {
        return new EventOID(baseOid + ".3.1.1." + (index + 1) + '.' + 2);
    }

    public EventOID getHoldEvent(int index) {
        return new EventOID(baseOid + ".3.1.1." + (index + 1) + '.' + 3);
    }

    public EventOID getMoveEvent(int index) {
        // The move and cancel events share ".4.1." and differ only in the last number.
        return new EventOID(baseOid + ".4.1." + (index + 1) + '.' + 1);
    }

    public EventOID getClickEvent(int index) {
        // Unlike the others, this uses ".4.2." with a last number of 2.
        return new EventOID(baseOid + ".4.2." + (index + 1) + '.' + 2);
    }

    public EventOID getDragEvent(int index) {
        return new EventOID(baseOid + ".3.1.1." + (index + 1) + '.' + 4);
    }

    /**
     * Returns null when the cancel events are not included.
     */
    public EventOID getCancelEvent(int index) {
        // Callers must handle null when the optional events are off.
        if (!includeOptional) {
            return null;
        }

        return new EventOID(baseOid + ".4.1." + (index + 1) + '.' + 2);
    }
}
