/*
 * Equality key for alarm log entries: two keys match when level, OID, the calendar fields down to
 * the second and the raw zone offset all match. AlarmLog builds one key per entry and looks it up
 * in a hash map to find duplicates.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class EntryKey
{
    private final int level;

    private final EventOID oid;

    /**
     * Month comes from Calendar.MONTH, which counts from zero; the zone offset is the raw offset
     * without daylight saving.
     */
    private final int year;

    private final int month;

    private final int day;

    private final int hour;

    private final int minute;

    private final int second;

    private final int zoneOffset;

    /**
     * Not used by equals or hashCode, so keys from different logs with the same fields are equal.
     */
    private final AlarmLog owner;

    public EntryKey(AlarmLog owner,
                    int level,
                    EventOID oid,
                    int year,
                    int month,
                    int day,
                    int hour,
                    int minute,
                    int second,
                    int zoneOffset)
    {
        this.owner = owner;
        this.level = level;
        this.oid = oid;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.zoneOffset = zoneOffset;
    }

    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }

        if (!(object instanceof EntryKey))
        {
            return false;
        }

        EntryKey other = (EntryKey) object;

        if (this.level != other.level)
        {
            return false;
        }

        // oid must be non-null here and in hashCode.
        if (!this.oid.equals(other.oid))
        {
            return false;
        }

        if (this.year != other.year)
        {
            return false;
        }

        if (this.month != other.month)
        {
            return false;
        }

        if (this.day != other.day)
        {
            return false;
        }

        if (this.hour != other.hour)
        {
            return false;
        }

        if (this.minute != other.minute)
        {
            return false;
        }

        if (this.second != other.second)
        {
            return false;
        }

        if (this.zoneOffset != other.zoneOffset)
        {
            return false;
        }

        return true;
    }


    public int hashCode()
    {
        // Sums the compared fields, so equal keys hash alike; different keys with the same sum,
        // such as minute 1 and second 2 against minute 2 and second 1, collide but still differ
        // under equals.
        return (this.level + oid.hashCode() + this.year +
                this.month + this.day + this.hour + this.minute +
                this.second + this.zoneOffset);
    }
}
