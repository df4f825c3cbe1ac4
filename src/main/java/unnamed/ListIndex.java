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
        addOnce(lists, key, value);
    }

    /**
     * Records the key under the value.
     */
    public void register(Object key, Object value) {
        addOnce(keys, value, key);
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

    /**
     * Appends the element to the list the map holds under the key, unless it is listed already.
     */
    private static void addOnce(Map map, Object key, Object element) {
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        if (!list.contains(element)) {
            list.add(element);
        }
    }
}
