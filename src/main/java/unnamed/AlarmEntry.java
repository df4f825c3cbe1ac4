/*
 * Holds one alarm definition, fixed at construction: an event id, a name, a numeric code, a
 * severity and an optional help URL. Identity rests on the event id alone. equals, hashCode and
 * compareTo all look only at it, so entries with the same id but different names or codes are
 * equal.
 */
package unnamed;

import java.net.URL;

import wmt.common.framework.EventOID;

public class AlarmEntry
    implements Comparable, Cloneable
{

    public AlarmEntry(EventOID eventoid, String s, int i, AlarmSeverity alarmseverity, URL url)
    {
        // The help URL is left out of the check, and the catalog passes null for it.
        Preconditions.check(eventoid, s, alarmseverity);
        eventId = eventoid;
        code = i;
        name = s;
        severity = alarmseverity;
        helpUrl = url;
    }

    public EventOID getEventId()
    {
        return eventId;
    }

    public int getCode()
    {
        return code;
    }

    public String getName()
    {
        return name;
    }

    public AlarmSeverity getSeverity()
    {
        return severity;
    }

    public String toString()
    {
        return getName();
    }

    public int compareTo(Object obj)
    {
        // Null or any other type gives 1, so this entry ranks after it.
        if(!(obj instanceof AlarmEntry))
            return 1;
        else
            return eventId.compareTo(((AlarmEntry)obj).eventId);
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(!(obj instanceof AlarmEntry))
            return false;
        AlarmEntry alarmentry = (AlarmEntry)obj;
        if(eventId == null ? alarmentry.eventId != null : !eventId.equals(alarmentry.eventId))
            return false;
        return true;
    }

    public int hashCode()
    {
        return eventId == null ? 0 : eventId.hashCode();
    }

    private final EventOID eventId;
    private final String name;
    private final int code;
    private final AlarmSeverity severity;
    private final URL helpUrl;
}
