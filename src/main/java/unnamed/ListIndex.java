package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists of values kept per key, in the order they were added, together with the reverse index of
 * the keys each value was registered under.
 */
public class ListIndex {

    private final Map lists = new HashMap();
    private final Map keys = new HashMap();

    /**
     * Appends the value to the key's list; a value already listed for the key is not added again.
     */
    public void add(Object key, Object value) {
        List list = (List) lists.get(key);
        if (list == null) {
            list = new ArrayList();
            lists.put(key, list);
        }
        if (!list.contains(value)) {
            list.add(value);
        }
    }

    /**
     * Records the key under the value.
     */
    public void register(Object key, Object value) {
        List list = (List) keys.get(value);
        if (list == null) {
            list = new ArrayList();
            keys.put(value, list);
        }
        if (!list.contains(key)) {
            list.add(key);
        }
    }

    /**
     * The values added for the key, or null when none were.
     */
    public List getList(Object key) {
        return (List) lists.get(key);
    }

    public void clear() {
        lists.clear();
        keys.clear();
    }
}
