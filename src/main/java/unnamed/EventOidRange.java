package unnamed;

import wmt.common.framework.EventOID;

/**
 * The event OIDs of one kind of component: two inclusive ranges, each given by its first and last
 * OID in dot form, such as "1.3" to "1.3.999". OIDs are ordered number by number.
 */
public class EventOidRange {
    private final EventOID firstLow;
    private final EventOID firstHigh;
    private final EventOID secondLow;
    private final EventOID secondHigh;

    public EventOidRange(String firstLow, String firstHigh, String secondLow, String secondHigh) {
        Preconditions.checkNotNull(new Object[] { firstLow, firstHigh, secondLow, secondHigh });
        this.firstLow = new EventOID(firstLow);
        this.firstHigh = new EventOID(firstHigh);
        this.secondLow = new EventOID(secondLow);
        this.secondHigh = new EventOID(secondHigh);
    }

    /**
     * True when oid lies in either range.
     */
    public boolean contains(EventOID oid) {
        return within(oid, firstLow, firstHigh) || within(oid, secondLow, secondHigh);
    }

    private static boolean within(EventOID oid, EventOID low, EventOID high) {
        return oid.compareTo(low) >= 0 && oid.compareTo(high) <= 0;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EventOidRange)) return false;
        EventOidRange other = (EventOidRange) o;
        return firstLow.equals(other.firstLow) && firstHigh.equals(other.firstHigh)
                && secondLow.equals(other.secondLow) && secondHigh.equals(other.secondHigh);
    }

    public int hashCode() {
        return 29 * firstLow.hashCode() + secondLow.hashCode();
    }

    public String toString() {
        return "EventOidRange[" + firstLow + ".." + firstHigh + ", " + secondLow + ".." + secondHigh + "]";
    }
}
