package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * History (J27): the radio's 15-minute bins are read from the terminal. Performance (J28): the
 * radio's G.826 counter block (189) is reported against a baseline that Clear resets and a
 * counter restart replaces. Aggregation rules of the history bins and counters.
 */
public class PerformanceStatsTest {

    // Two 15-minute bins as the terminal reports them: EB, US, ES, AS, SES, BBE, BBER, FLS.
    private static TrafficCounts bin(int eb, int us, int es, int as, int ses, int bbe, double bber, long fls) {
        return new TrafficCounts(eb, us, es, as, ses, bbe, bber, fls, 0, 0, 0, 0, 0, 0, 0, 0.0);
    }

    @Test
    public void binsCombineBySummingCountersAndWeightingBber() {
        TrafficCounts a = bin(6, 0, 2, 900, 0, 4, 2.0e-12, 0);
        TrafficCounts b = bin(15, 1, 5, 899, 1, 10, 5.0e-12, 3);

        TrafficCounts sum = (TrafficCounts) new TrafficCounts().combine(new Aggregatable[] {a, b});

        assertEquals(21, sum.getPrimaryCountAlt());
        assertEquals(1, sum.getPrimaryUsCount());
        assertEquals(7, sum.getPrimaryEsCount());
        assertEquals(1, sum.getPrimarySesCount());
        assertEquals(14, sum.getPrimaryTotal());
        assertEquals(1799, sum.getPrimaryMetric());
        assertEquals(1800, sum.getPrimaryCount());
        assertEquals(3, sum.getPrimaryFls());
        assertEquals(7.0 / 1799, sum.getPrimaryRatio(), 1e-15);
        assertEquals(1.0 / 1799, sum.getPrimaryAverage(), 1e-15);
        // BBER is weighted by the available seconds of each bin.
        assertEquals((2.0e-12 * 900 + 5.0e-12 * 899) / 1799, sum.getPrimaryWeight(), 1e-24);
        assertTrue(sum.isValidName("es"));
        assertTrue(sum.isValidName("fls"));

        assertSame(a, a.combine(new Aggregatable[] {a}));
        assertNull(a.combine(new Aggregatable[0]));
    }

    @Test
    public void sampleStatisticsKeepWidestRangeAndMeanOfMeans() {
        SampleStatistics s1 = new SampleStatistics(-46.0, -44.0, -90.0, -30.0, -45.0, 0, 0, 0, 0, 0);
        SampleStatistics s2 = new SampleStatistics(-47.0, -45.5, -90.0, -30.0, -46.0, 0, 0, 0, 0, 0);

        SampleStatistics sum = (SampleStatistics) new SampleStatistics().combine(new Aggregatable[] {s1, s2});

        assertEquals(-47.0, sum.getMinValue(), 0.0);
        assertEquals(-44.0, sum.getMaxValue(), 0.0);
        assertEquals(-45.5, sum.getMeanValue(), 1e-12);
        // Positions within the bounds -90..-30 for the cell drawing.
        assertEquals(43.0 / 60, sum.getRslSecond(), 1e-12);
        assertEquals(46.0 / 60, sum.getRslThird(), 1e-12);
        assertEquals(44.5 / 60, sum.getRslFirst(), 1e-12);

        // Values outside the bounds are clamped.
        SampleStatistics clamped = new SampleStatistics(-95.0, -20.0, -90.0, -30.0, -60.0, 0, 0, 0, 0, 0);
        assertEquals(-90.0, clamped.getMinValue(), 0.0);
        assertEquals(-30.0, clamped.getMaxValue(), 0.0);
    }

    @Test
    public void rangeStatisticCombinesMinMaxAndUnweightedMean() {
        RangeStatistic r = (RangeStatistic) new RangeStatistic(0, 0, 0).combine(new Aggregatable[] {
            new RangeStatistic(1e-9, 2e-9, 1.5e-9), new RangeStatistic(0.5e-9, 4e-9, 2.5e-9)});
        assertEquals(0.5e-9, r.getMinimum(), 0.0);
        assertEquals(4e-9, r.getMaximum(), 0.0);
        assertEquals(2e-9, r.getMean(), 1e-21);
    }

    @Test
    public void counterBlockIsReportedAgainstBaselineAndDetectsRestart() {
        DurationCounter baseline = new DurationCounter(block(1, 0, 2, 4, 100, 0, 15000));
        DurationCounter later = new DurationCounter(block(5, 1, 9, 20, 400, 2, 15000));

        DurationCounter delta = later.subtract(baseline);
        assertEquals(4, delta.getEs());
        assertEquals(1, delta.getSes());
        assertEquals(7, delta.getCountAlt());
        assertEquals(16, delta.getTotal());
        assertEquals(300, delta.getSamples());
        assertEquals(302, delta.getCount());
        assertEquals(4.0 / 300, delta.getSecondaryValue(), 1e-15);
        // BBER = BBE / (AS * blocks per second): 16 / (300 * 150).
        assertEquals(16.0 / (300 * 150.0), delta.getNumericValue(), 1e-15);

        // Counters that went backwards (the terminal restarted) give a negative result.
        assertTrue(baseline.subtract(later).isNegative());
    }

    /**
     * The radio in slot1 holds four 15-minute bins (last change index 177 = 4); each row
     * (192-236) becomes one bucket spanning 15 minutes from its start.
     */
    @Test(timeout = 30000)
    public void historyBinsAreReadFromTheTerminal() throws Exception {
        ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.27");
        standIn.before();
        Context context = standIn.context;
        BucketMonitor bins = new BucketMonitor(context, new Binding() {
            public Element2 getElement() {
                return ContextId.SLOT1;
            }
        }, new NamedContext("History", new EmptyNodeListener()));
        final int[] lastIndex = {-1};
        bins.addBucketListener(new BucketListener() {
            public void handleEvent(NamedValueEvent event) {
                lastIndex[0] = ((Integer) event.get("bucketChangeIndex")).intValue();
            }
        });
        try {
            bins.startHardware();
            while (bins.getBuckets().length < 4) {
                Thread.sleep(20);
            }
        } finally {
            bins.stopHardware();
            standIn.after();
        }
        RangeRecord[] buckets = bins.getBuckets();
        assertEquals(4, buckets.length);
        assertEquals(3, lastIndex[0]);

        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("2024-05-01 06:45", utc.format(buckets[3].getStart().getDate()));
        assertEquals("2024-05-01 07:00", utc.format(buckets[3].getEnd().getDate()));
        // Bin 4: available 899 s, unavailable 1 s, errored blocks 15, ES 5, SES 1, BBE 10,
        // RSL min/max/mean -46.70/-45.70/-46.10 dBm, BBER 500 x 1e-14.
        assertEquals(899, buckets[3].getChannelStart());
        assertEquals(1, buckets[3].getChannelEnd());
        assertEquals(15, buckets[3].getSlotStart());
        assertEquals(5, buckets[3].getSlotEnd());
        assertEquals(1, buckets[3].getPortStart());
        assertEquals(10, buckets[3].getPortEnd());
        assertEquals(-46.70, buckets[3].getMinValue(), 1e-9);
        assertEquals(-45.70, buckets[3].getMaxValue(), 1e-9);
        assertEquals(-46.10, buckets[3].getAvgValue(), 1e-9);
        assertEquals(5.0e-12, buckets[3].getStartValue(), 1e-24);
    }

    /**
     * The counter block is polled from the radio in slot1 and each monitor shows its counter since
     * the baseline: the first reading, or the first after Clear.
     */
    @Test(timeout = 30000)
    public void performanceCountersAreReportedSinceTheBaseline() throws Exception {
        ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.28");
        standIn.before();
        TerminalStore store = standIn.terminal.getStore();
        int slot1 = TerminalStore.element("slot1");
        Context context = standIn.context;
        StatisticsModel counters = new StatisticsModel(context, new Binding() {
            public Element2 getElement() {
                return ContextId.SLOT1;
            }
        }, new NamedContext("G.826", new EmptyNodeListener()));
        final int[] readings = {0};
        counters.addListener(new BucketListener() {
            public void handleEvent(NamedValueEvent event) {
                readings[0]++;
            }
        });
        try {
            store.put(slot1, 189, Instance.of(1), TerminalStore.octetsBody(block(1, 0, 2, 4, 100, 0, 15000)));
            counters.startHardware();
            while (readings[0] == 0) {
                Thread.sleep(20);
            }
            assertEquals(0, counters.getCount());

            store.put(slot1, 189, Instance.of(1), TerminalStore.octetsBody(block(5, 1, 9, 20, 400, 2, 15000)));
            while (counters.getCount() == 0) {
                Thread.sleep(20);
            }
            assertEquals(302, counters.getCount());         // elapsed seconds
            assertEquals(300, counters.getElapsedMillis());  // available seconds
            assertEquals(2, counters.getTimeoutMillis());    // unavailable seconds
            assertEquals(4, counters.getMillis());           // ES
            assertEquals(1, counters.getDuration());         // SES
            assertEquals(7, counters.getTimeMillis());       // errored blocks
            assertEquals(16, counters.getTotal());           // BBE
            assertEquals(4.0 / 300, counters.getNumericValue2(), 1e-15);             // ESR
            assertEquals(1.0 / 300, counters.getRatio(), 1e-15);                     // SESR
            assertEquals(16.0 / (300 * 150.0), counters.getNumericValue(), 1e-15);   // BBER
            assertTrue(counters.isChecked());

            // Clear All: the next reading becomes the baseline.
            counters.getModel();
            store.put(slot1, 189, Instance.of(1), TerminalStore.octetsBody(block(6, 1, 9, 20, 460, 2, 15000)));
            while (counters.getCount() != 0) {
                Thread.sleep(20);
            }
            store.put(slot1, 189, Instance.of(1), TerminalStore.octetsBody(block(8, 1, 9, 20, 500, 2, 15000)));
            while (counters.getCount() == 0) {
                Thread.sleep(20);
            }
            assertEquals(40, counters.getCount());
            assertEquals(2, counters.getMillis());

            // The radio restarted its counters: collection was interrupted.
            store.put(slot1, 189, Instance.of(1), TerminalStore.octetsBody(block(0, 0, 0, 0, 10, 0, 15000)));
            while (counters.isChecked()) {
                Thread.sleep(20);
            }
        } finally {
            counters.stopHardware();
            standIn.after();
        }
    }

    /** The packed counter block (189): ES, SES, EB, BBE, AS, US and blocks per second x100. */
    private static byte[] block(long es, long ses, long eb, long bbe, long as, long us, long blocksX100) {
        byte[] b = new byte[51];
        put(b, 0, es);
        put(b, 4, ses);
        put(b, 12, eb);
        put(b, 20, bbe);
        put(b, 28, as);
        put(b, 32, us);
        put(b, 47, blocksX100);
        return b;
    }

    private static void put(byte[] b, int at, long v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
