package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

import org.junit.Test;

import wmt.common.framework.EventOID;

/**
 * History (J27): the radio's history rows joined as RadioPropertyFactory joins them for
 * PAIRED_TIMER (15-minute and daily bins, the alarm log, the history reset date). A selected range
 * of rows sums the bins and gathers the changes logged in them; bins before the reset date (J34)
 * are hidden and the selection moves with the rows.
 */
public class HistoryRowsTest {

    private static final SimpleDateFormat UTC = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    static {
        UTC.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Test(timeout = 30000)
    public void selectedRangeSumsTheBinsAndHidesThoseBeforeTheResetDate() throws Exception {
        ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.73");
        standIn.before();
        Context context = standIn.context;
        Binding slot1 = new Binding() {
            public Element2 getElement() {
                return ContextId.SLOT1;
            }
        };
        NamedSource history = context("History");

        final Object[] sink = new Object[1];
        final DateValue resetDate = at("2024-05-01 06:15");
        AlarmLog log = new AlarmLog(context("Log"), (PortTableService) part(PortTableService.class, sink),
            (EditListenable) part(EditListenable.class, sink), (PropertyAccessor) part(PropertyAccessor.class, sink));
        HistoryPanel reset = new HistoryPanel(context("Reset"), new ByteArrayStore(context("Store")),
            (MonitorConfig) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MonitorConfig.class, StateListener2.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("getDefaultFilter") ? resetDate : answer(proxy, method, args);
                    }
                }));
        PairedTimerSource quarterHours = new PairedTimerSource(history, new BucketMonitor(context, slot1, history), log, reset);
        PairedTimerSource days = new PairedTimerSource(history, new BackupTimer(context, slot1, history), log, reset);
        TableSelectionController rows = new TableSelectionController(quarterHours, days, history);

        ItemRegistry events = new ItemRegistry("Events", null, context("Events"));
        events.setModel(new SystemEventRegistry("Events", events));
        EventSink logged = (EventSink) sink[0];
        logged.onEventAdded(events.findByOid(new EventOID("7.3.2.10")), "terminal", "Software changed", false, "Admin",
            at("2024-05-01 06:05"), 0, -1, null);
        logged.onEventAdded(events.findByOid(new EventOID("7.3.2.13")), "terminal", "Configuration changed", false, "Admin",
            at("2024-05-01 06:20"), 0, -1, null);
        try {
            rows.apply(this, null);
            while (rows.getTotal() < 4) {
                Thread.sleep(20);
            }
            flushEvents();

            // Rows 1 to 3: the bins from 06:15 to 07:00.
            rows.getRowSelectionModel().setSelectionInterval(1, 3);
            assertRange(rows.getSelectedRange());

            // Clear (J34) at 06:15: the first bin and the software change are hidden, and the
            // selection follows its rows.
            reset.save();
            while (rows.getTotal() != 3) {
                Thread.sleep(20);
            }
            flushEvents();
            assertEquals("2024-05-01 06:15", UTC.format(quarterHours.getSlot(0).getStart().getDate()));
            assertRange(rows.getSelectedRange());
        } finally {
            rows.release(this);
            standIn.after();
        }
    }

    private static void assertRange(ChannelSlot range) {
        assertEquals("2024-05-01 06:15", UTC.format(range.getStart().getDate()));
        assertEquals("2024-05-01 07:00", UTC.format(range.getEnd().getDate()));
        TrafficCounts counts = (TrafficCounts) range.get("es");
        assertEquals(7, counts.getPrimaryEsCount());
        assertEquals(1, counts.getPrimarySesCount());
        assertEquals(1, counts.getPrimaryUsCount());
        assertEquals(21, counts.getPrimaryCountAlt());
        assertEquals(2699, counts.getPrimaryMetric());
        SampleStatistics rsl = (SampleStatistics) range.get("rsl");
        assertEquals(-46.70, rsl.getMinValue(), 1e-9);
        assertEquals(-44.78, rsl.getMaxValue(), 1e-9);
        assertEquals((-45.35 - 45.18 - 46.10) / 3, rsl.getMeanValue(), 1e-9);
        ConfigDiff changes = (ConfigDiff) range.get("config");
        assertEquals(1, changes.getConfigChanges().size());
        assertEquals(0, changes.getSoftwareChanges().size());
        assertTrue(((ValueValidator) range.get("event")).isValidName("event"));
    }

    private static void flushEvents() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    private static DateValue at(String time) throws Exception {
        return new DateValue(UTC.parse(time), TimeZone.getTimeZone("UTC"));
    }

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /**
     * A part of the alarm log's owner kinds; the event source hands over the log's sink.
     */
    private static Object part(Class kind, final Object[] sink) {
        return Proxy.newProxyInstance(HistoryRowsTest.class.getClassLoader(),
            new Class[] {kind, StateListener2.class, ChangeSource.class}, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("setEventSink")) {
                        sink[0] = args[0];
                    } else if (method.getName().equals("readByName")) {
                        return part(NamedItem2.class, sink);
                    }
                    return answer(proxy, method, args);
                }
            });
    }

    private static Object answer(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("equals")) {
            return Boolean.valueOf(proxy == args[0]);
        }
        if (method.getName().equals("hashCode")) {
            return new Integer(System.identityHashCode(proxy));
        }
        Class type = method.getReturnType();
        return type == boolean.class ? (Object) Boolean.TRUE : type == int.class ? (Object) new Integer(0) : null;
    }
}
