/*
 * Panel model for a history reset date stored in a ByteStore under HistoryEvent.historyResetDate.
 * save writes the device's default filter, encoded as a time. clear writes empty bytes. The cached
 * record is refreshed only when handleEvent runs, which decodes the stored bytes and then notifies
 * listeners. format renders that cached date, or a fixed text when there is none. accepts passes
 * only dates at or before it.
 */
package unnamed;

public class HistoryPanel extends BasePanel implements ResultProvider {

    private final ByteStore store;
    private final MonitorConfig device;

    private boolean detailed = false;
    private DateValue record;

    public HistoryPanel(final NamedSource desc,
                        final ByteStore store,
                        final MonitorConfig device) {
        super(desc);

        Preconditions.checkNotNull(store, device);

        this.device = device;
        this.store = store;

        addDependent(this.device);
        addDependent(this.store);
        addChangeSource(this.store);
    }

    /**
     * Neither save nor clear touches record directly, so format and accepts only see the new value
     * after the next handleEvent.
     */
    public void save() {
        store.writeBytes(HistoryEvent.historyResetDate, toBytes());
    }

    public void clear() {
        store.writeBytes(HistoryEvent.historyResetDate, "".getBytes());
    }

    /**
     * Uses the argument rather than the detailed field. true selects the long pattern with the
     * weekday, seconds and zone, and false selects the short day-month-year pattern.
     */
    public String format(final boolean detailed) {
        final DateValue p = getRecord();
        if (p == null) {
            return "History not cleared";
        }

        final String fmt = detailed ? "EE dd-MMM-yyyy  HH:mm:ss (z)" : "dd-MMM-yy";
        return TimeFormatter2.formatDate(p.getDate(), fmt, p.getTimeZone(), false);
    }

    private DateValue getRecord() {
        return record;
    }

    private byte[] toBytes() {
        return DataConverter.encodeTime(device.getDefaultFilter());
    }

    public void setDetailed(final boolean detailed) {
        this.detailed = detailed;
        fireChanged();
    }

    public boolean isDetailed() {
        return detailed;
    }

    public void handleEvent(final NamedValueEvent event) {
        loadRecord();
        fireChanged();
    }

    private void loadRecord() {
        final byte[] bs = store.readBytes(HistoryEvent.historyResetDate);
        // Any exception from decoding leaves record null, so format reports "History not cleared"
        // and isValid returns false.
        try {
            record = DataConverter.decodeTime(bs);
        } catch (Exception e) {
            record = null;
        }
    }

    /**
     * date must be non-null when isValid holds. A date equal to the record gives compareTo 0 and
     * passes, and a later date gives a positive result and fails.
     */
    public boolean accepts(final DateValue date) {
        if (isValid()) {
            return date.getDate().compareTo(getRecord().getDate()) <= 0;
        }
        return false;
    }

    /**
     * Returns false while detailed is set, even with a record, so accepts rejects every date in
     * that case.
     */
    public boolean isValid() {
        return getRecord() != null && !detailed;
    }
}
