package unnamed;

import java.util.TimeZone;

/**
 * A time zone id with the label of its UTC offset, e.g. "Asia/Kolkata" and "(GMT+5:30)". The
 * offset label is the key: zones with the same offset share it. An entry is written as text in two
 * orders, zone first (toString) or offset first (getSpec), and built back from either.
 */
public class TimeZoneEntry {

    private final String zoneId;
    private final String offsetId;

    public TimeZoneEntry(String zoneId, String offsetId) {
        Preconditions.checkNotNull(zoneId, offsetId);
        this.zoneId = zoneId;
        this.offsetId = offsetId;
    }

    /**
     * From the text toString gives.
     */
    public TimeZoneEntry(String text) {
        this(text, false);
    }

    /**
     * From the text getSpec gives (offsetFirst) or the text toString gives.
     *
     * @throws IllegalArgumentException if the text does not hold both parts
     */
    public TimeZoneEntry(String text, boolean offsetFirst) {
        int space = text.indexOf(' ');
        if (space < 0) {
            throw new IllegalArgumentException("Not a time zone entry: " + text);
        }
        String first = text.substring(0, space);
        String second = text.substring(space + 1);
        this.zoneId = offsetFirst ? second : first;
        this.offsetId = offsetFirst ? first : second;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getKey() {
        return offsetId;
    }

    public String getSpec() {
        return offsetId + " " + zoneId;
    }

    public TimeZone toTimeZone() {
        return TimeZone.getTimeZone(zoneId);
    }

    public String toString() {
        return zoneId + " " + offsetId;
    }
}
