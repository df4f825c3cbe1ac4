/*
 * Chooses which clock supplies the active time: the device's time, the local machine's clock, or a
 * user-entered date and zone, selected by an integer code from 0 to 3. At construction it builds
 * one time zone entry, labelled with its current GMT offset, for each available Java zone ID.
 * setTimeout stores a code and calls stopWithState with whether that code counts as local.
 * setFilter overwrites the user time and calls stopWithState(true). The started, done and aborted
 * callbacks each reset the code to 0 and call stop.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeSourceManager extends BaseView implements
        MonitorConfig, Resettable {

    /**
     * Supplies the time for codes 0 and 2, for the fallback branch of getActiveTime and for
     * getDefaultFilter.
     */
    private final TimeSourceDevice deviceTime;

    // Time zone entries built from the Java time zones.
    private TimeZoneEntry[] zones = null;

    // user's selected time
    private DateValue userTime = null;

    /**
     * Code meaning as used by getActiveTime: 0 and 2 read the device, 1 the local clock, 3 the
     * user time.
     */
    private int timeSource = 0;

    private boolean pending2 = false;

    public TimeSourceManager(TimeSourceDevice device, NamedSource metadata) {
        super(metadata);

        Preconditions.check(device);

        deviceTime = device;

        loadZones();
        // The user time starts as the current instant in the default zone. setFilter later mutates
        // this same object, so a value returned earlier by getFilter sees the change.
        userTime = new DateValue(GregorianCalendar.getInstance().getTime(),
                java.util.TimeZone.getDefault());

        setModel(deviceTime);
        // The terminal's clock is read while the time settings are in use (getDefaultFilter).
        addDependency(deviceTime);
        setEnabled3(false);
    }

    // Loads the array of time zone entries from the Java timezones
    private void loadZones() {
        String[] zoneList = java.util.TimeZone.getAvailableIDs();

        Calendar calendar = Calendar.getInstance();

        zones = new TimeZoneEntry[zoneList.length];

        // Entries keep the order of getAvailableIDs. The single Calendar is reused because
        // createZone resets its zone on every call.
        for (int i = 0; i < zoneList.length; i++) {

            zones[i] = createZone(calendar, zoneList[i], TimeZone
                    .getTimeZone(zoneList[i]));
        }

    }

    public void setTimeout(int timeout) {

        final boolean localTime;

        // Codes 1 and 3 count as local and 0 and 2 do not. Any other value throws before
        // timeSource is written, so the stored code stays within 0 to 3.
        switch (timeout) {
        case 0:
        case 2:
            localTime = false;
            break;

        case 1:
        case 3:
            localTime = true;
            break;

        default:
            throw new IllegalArgumentException("Unknown timesource = "
                    + timeout);
        }

        timeSource = timeout;
        stopWithState(localTime);

    }

    public int getTimeout() {
        return timeSource;
    }

    public TimeZoneEntry[] getSensors() {
        return zones;
    }

    public TimeZoneEntry getSelectedSensor() {
        traceCall(".getCurrentTimeZone");

        // A fresh entry is built for the user's zone rather than looked up in the zones array.
        TimeZoneEntry currentZone = zoneFor(userTime.getTimeZone());

        return currentZone;
    }

    public DateValue getDefaultFilter() {
        return deviceTime.getTime();
    }

    public DateValue getActiveTime() {
        DateValue time;
        switch (timeSource) {
        case 0:
        case 2:
            time = deviceTime.getTime();
            break;

        case 1:
            time = getLocalTime();
            break;

        case 3:
            time = userTime;
            break;

        // Any unexpected code falls back to device time when assertions are disabled.
        default:
            assert false : "Unknown timesource = " + timeSource;
            time = deviceTime.getTime();
            break;
        }

        return time;
    }

    public DateValue getLocalTime() {
        Calendar calendar = Calendar.getInstance();
        // The entry is built for the machine's default zone, and the returned time uses the zone
        // that entry converts back to.
        TimeZoneEntry entry = zoneFor(calendar.getTimeZone());

        DateValue time = new DateValue(calendar.getTime(), entry.toTimeZone());

        return time;
    }

    public DateValue getFilter() {

        traceCall(".getUserTimeAndDate");

        return userTime;
    }

    public void setFilter(DateValue d) {

        // Rejecting null before any field is touched leaves the user time unchanged on bad input.
        if (d == null) {
            throw new NullPointerException();
        }

        // Date and zone are copied into the existing userTime instead of keeping a reference to
        // the argument.
        userTime.setDate(d.getDate());
        userTime.setTimeZone(d.getTimeZone());

        traceCall(".setUserTimeAndDate");

        stopWithState(true);
    }

    public void onStarted() {

        useDefaultSource();
    }

    private void useDefaultSource() {
        timeSource = 0;

        // Stop the command state machine.
        stop();
    }

    public void onDone() {

        useDefaultSource();

    }

    public void onAborted() {
        useDefaultSource();
    }

    /**
     * Formats a millisecond offset as a GMT label. For example, 19800000 gives 330 minutes and h =
     * 5, so m = 330 - 300 = 30 and the result is "(GMT+5:30)". Likewise -12600000 gives
     * "(GMT-3:30)", 3600000 gives "(GMT+1:00)" and 0 gives "(GMT)".
     */
    private static String formatOffset(int offset) {
        StringBuffer zoneId = new StringBuffer("(GMT");
        int ms, m, h, tzOffset = offset;

        if (tzOffset > 0) {
            zoneId.append("+");
        }

        if (tzOffset == 0) {
            zoneId.append(")");
        }
        else {
            // Despite its name, ms holds the offset in whole minutes, made positive below.
            ms = tzOffset / 60000;

            if (ms < 0) {
                ms = ms * (-1);
            }

            // Division truncates toward zero, and the hour is appended with its own sign before
            // being made positive for the minute calculation.
            h = tzOffset / 3600000;
            zoneId.append(h);
            zoneId.append(":");

            if (h < 0) {
                h = h * (-1);
            }

            // Minutes left over after the whole hours. Values from 1 to 9 are zero-padded, and 0
            // prints as "00".
            m = ms - (h * 60);

            if (m > 9) {
                zoneId.append(m);
                zoneId.append(")");
            }
            else if (m > 0 && m < 10) {
                zoneId.append("0").append(m).append(")");
            }
            else {
                zoneId.append("00)");
            }
        }

        return zoneId.toString();
    }

    private static TimeZoneEntry zoneFor(TimeZone zone) {
        return createZone(Calendar.getInstance(), zone.getID(), zone);
    }

    private static TimeZoneEntry createZone(Calendar calendar, String zoneId,
            TimeZone zone) {

        calendar.setTimeZone(zone);

        // The label sums the zone and daylight offsets at the calendar's current instant, so a
        // zone currently observing daylight time shows its shifted offset.
        String offsetId = formatOffset(calendar.get(Calendar.ZONE_OFFSET)
                + calendar.get(Calendar.DST_OFFSET));

        return new TimeZoneEntry(zoneId, offsetId);
    }

    private void traceCall(String message) {
    }

}
