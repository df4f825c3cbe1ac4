package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The history of one radio at one resolution, as the rows of a TableSelectionController: one slot
 * per bin of its BucketMonitor (15-minute bins, or daily ones with BackupTimer), in the order the
 * bins arrived. A slot holds the bin's G.826 counters ("as", "us", "eb", "es", "esr", "ses",
 * "sesr", "bbe", "bber", "fls"), its RSL ("rsl") and BER ("ber") readings, the alarm log entries
 * logged in it ("event") and the configuration and software changes among them ("config",
 * "software").
 * <p>
 * Bins and entries that the result provider (the history reset date) accepts are hidden: a bin
 * whose end is at or before the reset date, and an entry logged then.
 */
public class PairedTimerSource extends BasePanel implements Device {

    /**
     * The rows shown for each slot. HistoryView draws exactly these keys.
     */
    private static final Channel[] CHANNELS = new Channel[] {
        new Row("us", TrafficCounts.class),
        new Row("es", TrafficCounts.class),
        new Row("ses", TrafficCounts.class),
        new Row("fls", TrafficCounts.class),
        new Row("event", MergedList.class),
        new Row("config", ConfigDiff.class),
        new Row("rsl", SampleStatistics.class)
    };

    /** The keys under which a slot holds its G.826 counters. */
    private static final String[] COUNT_KEYS = new String[] {
        "as", "us", "eb", "es", "esr", "ses", "sesr", "bbe", "bber", "fls"
    };

    /** Names of the terminal events (SystemEventRegistry, EventRegistry) that count as changes. */
    private static final String CONFIGURATION_CHANGED = "Configuration changed";
    private static final String SOFTWARE_CHANGED = "Software changed";

    /** The RSL bounds of the slots are the readings' range widened to whole steps of this many dB. */
    private static final double RSL_STEP = 10.0;

    private final BucketMonitor bins;
    private final AlarmLog alarmLog;
    private final ResultProvider resultProvider;
    private final ListenerRegistry listeners = new ListenerRegistry();

    private final BucketListener binListener = new BucketListener() {
        public void handleEvent(NamedValueEvent event) {
            update(((Integer) event.get("bucketChangeIndex")).intValue());
        }
    };

    private Slot[] slots = new Slot[0];

    /** For each bin of the monitor, the index of its slot, or -1 while it is hidden. */
    private int[] slotOfBin = new int[0];

    private int hiddenCount = 0;

    public PairedTimerSource(NamedSource source, BucketMonitor bins, AlarmLog alarmLog, ResultProvider resultProvider) {
        super(source);
        Preconditions.checkAllNotNull(new Object[] { bins, alarmLog, resultProvider });
        this.bins = bins;
        this.alarmLog = alarmLog;
        this.resultProvider = resultProvider;

        addDependent(bins);
        addDependent(alarmLog);
        addDependent(resultProvider);
        // New entries in the log and a new reset date change the slots.
        addChangeSource(alarmLog);
        addChangeSource(resultProvider);
    }

    public void activate() {
        this.bins.addBucketListener(this.binListener);
        update(-1);
    }

    public void deactivate() {
        this.bins.removeBucketListener(this.binListener);
    }

    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        update(-1);
    }

    /**
     * Rebuilds the slots and tells the attached listeners which slot changed ("column", -1 for
     * none in particular) and by how many slots the history moved up because bins were hidden
     * ("bucketsDropped"; negative when hidden bins came back).
     */
    private void update(int binIndex) {
        NamedValueEvent event = new NamedValueEvent(this, getTitle());
        synchronized (this) {
            int hiddenBefore = this.hiddenCount;
            rebuild();
            int column = -1;
            if ((binIndex >= 0) && (binIndex < this.slotOfBin.length)) {
                column = this.slotOfBin[binIndex];
            }
            event.put("column", new Integer(column));
            event.put("bucketsDropped", new Integer(this.hiddenCount - hiddenBefore));
        }
        this.listeners.fire(event);
        fireChanged();
    }

    private void rebuild() {
        RangeRecord[] records = this.bins.getBuckets();
        EventEntry[] events = shownEvents();

        int[] slotOf = new int[records.length];
        List shown = new ArrayList();
        double lowest = Double.POSITIVE_INFINITY;
        double highest = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < records.length; i++) {
            if (this.resultProvider.accepts(records[i].getEnd())) {
                slotOf[i] = -1;
                continue;
            }
            slotOf[i] = shown.size();
            shown.add(records[i]);
            lowest = Math.min(lowest, records[i].getMinValue());
            highest = Math.max(highest, records[i].getMaxValue());
        }

        double lowBound = Math.floor(lowest / RSL_STEP) * RSL_STEP;
        double highBound = (Math.floor(highest / RSL_STEP) + 1) * RSL_STEP;

        Slot[] rebuilt = new Slot[shown.size()];
        for (int i = 0; i < rebuilt.length; i++) {
            RangeRecord record = (RangeRecord) shown.get(i);
            rebuilt[i] = toSlot(record, lowBound, highBound,
                eventsBetween(events, record.getStart().getDate(), record.getEnd().getDate()));
        }

        this.slots = rebuilt;
        this.slotOfBin = slotOf;
        this.hiddenCount = records.length - rebuilt.length;
    }

    /**
     * The log entries that are not hidden, oldest first.
     */
    private EventEntry[] shownEvents() {
        List entries = new ArrayList();
        for (Iterator it = this.alarmLog.getEntries().iterator(); it.hasNext();) {
            EventEntry entry = (EventEntry) it.next();
            if (!this.resultProvider.accepts(entry.getRange())) {
                entries.add(entry);
            }
        }
        Collections.sort(entries, new Comparator() {
            public int compare(Object a, Object b) {
                return timeOf((EventEntry) a).compareTo(timeOf((EventEntry) b));
            }
        });
        return (EventEntry[]) entries.toArray(new EventEntry[entries.size()]);
    }

    private static Date timeOf(EventEntry entry) {
        return entry.getRange().getDate();
    }

    /**
     * The entries logged from start (inclusive) to end (exclusive); the entries are sorted by time.
     */
    private static List eventsBetween(EventEntry[] events, Date start, Date end) {
        int low = 0;
        int high = events.length;
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (timeOf(events[middle]).before(start)) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        List found = new ArrayList();
        for (int i = low; (i < events.length) && timeOf(events[i]).before(end); i++) {
            found.add(events[i]);
        }
        return found;
    }

    /**
     * The bin's values: BucketMonitor keeps the available seconds as channel start, unavailable
     * seconds as channel end, errored blocks as slot start, ES as slot end, SES as port start, BBE
     * as port end, BBER as start value, frame loss seconds as duration, RSL min/max/mean as
     * min/max/average value and BER min/max/mean as end/peak/last value.
     */
    private static Slot toSlot(RangeRecord record, double lowBound, double highBound, List events) {
        Map values = new HashMap();
        TrafficCounts counts = new TrafficCounts(
            record.getSlotStart(), record.getChannelEnd(), record.getSlotEnd(), record.getChannelStart(),
            record.getPortStart(), record.getPortEnd(), record.getStartValue(), record.getDurationMs(),
            0, 0, 0, 0, 0, 0, 0, 0.0);
        putCounts(values, counts);
        values.put("rsl", new SampleStatistics(record.getMinValue(), record.getMaxValue(), lowBound, highBound,
            record.getAvgValue(), 0.0, 0.0, 0.0, 0.0, 0.0));
        values.put("ber", new RangeStatistic(record.getEndValue(), record.getPeakValue(), record.getLastValue()));
        return new Slot(record.getStart(), record.getEnd(), values, events);
    }

    private static void putCounts(Map values, Object counts) {
        for (int i = 0; i < COUNT_KEYS.length; i++) {
            values.put(COUNT_KEYS[i], counts);
        }
    }

    public void attach(BucketListener listener) {
        this.listeners.add(listener);
    }

    public void detach(BucketListener listener) {
        this.listeners.remove(listener);
    }

    public synchronized int getSlotCount() {
        return this.slots.length;
    }

    public synchronized ChannelSlot getSlot(int i) {
        return this.slots[i];
    }

    /**
     * The row picks the channel, which the caller reads from the slot by name; the column is the
     * slot. Null when either is out of range.
     */
    public synchronized ChannelSlot getSlotAt(int row, int column) {
        if ((row < 0) || (row >= CHANNELS.length) || (column < 0) || (column >= this.slots.length)) {
            return null;
        }
        return this.slots[column];
    }

    public Channel[] getChannels() {
        return (Channel[]) CHANNELS.clone();
    }

    /**
     * True while the bins are being read from the terminal.
     */
    public boolean isOnline() {
        return this.bins.isRunning();
    }

    /**
     * One slot from the start of slot first to the end of slot last: the counters summed, the
     * readings combined and the entries of all the slots.
     */
    public ChannelSlot getRange(int first, int last) {
        Slot[] current;
        synchronized (this) {
            current = this.slots;
        }
        int count = last - first + 1;
        Aggregatable[] counts = new Aggregatable[count];
        Aggregatable[] rsl = new Aggregatable[count];
        Aggregatable[] ber = new Aggregatable[count];
        List events = new ArrayList();
        for (int i = 0; i < count; i++) {
            Slot slot = current[first + i];
            counts[i] = (Aggregatable) slot.get("es");
            rsl[i] = (Aggregatable) slot.get("rsl");
            ber[i] = (Aggregatable) slot.get("ber");
            events.addAll(slot.getEvents());
        }
        Map values = new HashMap();
        putCounts(values, new TrafficCounts().combine(counts));
        values.put("rsl", new SampleStatistics().combine(rsl));
        values.put("ber", ber[0].combine(ber));
        return new Slot(current[first].getStart(), current[last].getEnd(), values, events);
    }

    public String getLabel() {
        return getTitle();
    }

    /**
     * One row of the history: its key and the type of the value a slot holds under it.
     */
    private static final class Row implements Channel {
        private final String name;
        private final Class type;

        Row(String name, Class type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return this.name;
        }

        public Class getType() {
            return this.type;
        }
    }

    /**
     * One period of the history with its values by key.
     */
    private static final class Slot implements ChannelSlot {
        private final DateValue start;
        private final DateValue end;
        private final Map values;
        private final List events;

        Slot(DateValue start, DateValue end, Map values, List events) {
            this.start = start;
            this.end = end;
            this.values = values;
            this.events = events;

            List configChanges = new ArrayList();
            List softwareChanges = new ArrayList();
            for (Iterator it = events.iterator(); it.hasNext();) {
                EventEntry entry = (EventEntry) it.next();
                if (CONFIGURATION_CHANGED.equals(entry.getName())) {
                    configChanges.add(entry);
                } else if (SOFTWARE_CHANGED.equals(entry.getName())) {
                    softwareChanges.add(entry);
                }
            }
            values.put("event", new MergedList(events, new ArrayList()));
            ConfigDiff changes = new ConfigDiff(configChanges, softwareChanges);
            values.put("config", changes);
            values.put("software", changes);
        }

        public DateValue getStart() {
            return this.start;
        }

        public DateValue getEnd() {
            return this.end;
        }

        public Object get(String name) {
            return this.values.get(name);
        }

        List getEvents() {
            return this.events;
        }
    }
}
