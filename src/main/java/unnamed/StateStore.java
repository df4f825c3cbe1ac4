package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the whole program run, by kind and key (the module a counter belongs to), so
 * that a counter baseline outlives the model that made it: a screen opened again reports against
 * the same baseline.
 */
public final class StateStore {

    /** Baselines of the G.826 performance counters (StatsState). */
    public static final String STATISTICS = "statistics";

    /** Baselines of the error counts of the error rate meters (Integer). */
    public static final String ERROR_COUNTS = "errorCounts";

    /** The modules whose performance monitors were started (Start All), until stopped. */
    public static final String STARTED_SENSORS = "startedSensors";

    private static final Map values = new HashMap();

    private StateStore() {
    }

    private static Object keyOf(Object kind, Object key) {
        return java.util.Arrays.asList(new Object[] {kind, key});
    }

    public static synchronized boolean contains(Object kind, Object key) {
        return values.containsKey(keyOf(kind, key));
    }

    public static synchronized Object get(Object kind, Object key) {
        return values.get(keyOf(kind, key));
    }

    public static synchronized void put(Object kind, Object key, Object value) {
        values.put(keyOf(kind, key), value);
    }

    public static synchronized void remove(Object kind, Object key) {
        values.remove(keyOf(kind, key));
    }
}
