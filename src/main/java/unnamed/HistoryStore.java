package unnamed;

/**
 * Keeps values for the length of the program run, so that a model built again (for example when a
 * screen is opened again) can take up the state an earlier model left, such as the statistics
 * baselines kept under a module's key. The values are kept in StateStore, with the store as
 * their kind.
 */
public final class HistoryStore {

    /**
     * The store of the statistics baselines.
     */
    public static final HistoryStore STORE = new HistoryStore();

    private HistoryStore() {
    }

    public static void put(HistoryStore store, Object key, Object value) {
        StateStore.put(store, key, value);
    }

    public static Object get(HistoryStore store, Object key) {
        return StateStore.get(store, key);
    }

    public static boolean contains(HistoryStore store, Object key) {
        return StateStore.contains(store, key);
    }

    public static void remove(HistoryStore store, Object key) {
        StateStore.remove(store, key);
    }
}
