package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps values for the length of the program run, so that a model built again (for example when a
 * screen is opened again) can take up the state an earlier model left, such as the statistics
 * baselines kept under a module's key.
 */
public final class HistoryStore {

    /**
     * The store of the statistics baselines.
     */
    public static final HistoryStore STORE = new HistoryStore();

    private final Map values = new HashMap();

    private HistoryStore() {
    }

    public static void put(HistoryStore store, Object key, Object value) {
        synchronized (store) {
            store.values.put(key, value);
        }
    }

    public static Object get(HistoryStore store, Object key) {
        synchronized (store) {
            return store.values.get(key);
        }
    }

    public static boolean contains(HistoryStore store, Object key) {
        synchronized (store) {
            return store.values.containsKey(key);
        }
    }

    public static void remove(HistoryStore store, Object key) {
        synchronized (store) {
            store.values.remove(key);
        }
    }
}
