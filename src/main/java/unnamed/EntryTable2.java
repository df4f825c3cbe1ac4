/*
 * Counts Snapshot events per CircuitRate key in a HashMap of KeyEntry records, creating a key's
 * entry on its first add. Each add and clearAll then calls the inherited stopWithState(true).
 * Reads treat unknown keys in two ways: countOf returns 0, while getItems throws.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EntryTable2 extends BaseView
    implements Refreshable2, Observer2 {

    private final Map map = new HashMap();

    public EntryTable2(String name, NamedSource source) {
        super(source);
    }

    public boolean isAvailable() {
        return true;
    }
 
    /**
     * Key order follows HashMap iteration, not insertion order.
     */
    public CircuitRate[] getKeys() {
        CircuitRate[] keys = new CircuitRate[map.size()];
        int index = 0;
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            keys[index++] = (CircuitRate)iterator.next();
        }
        return keys;
    }

    public Snapshot[] getItems(CircuitRate key) {
        return ensureEntry(key, false).getSnapshots();
    }

    public int countOf(CircuitRate key, Snapshot event) {
        if (!hasKey(key)) {
            return 0;
        }
        return ensureEntry(key, false).count(event);
    }

    public void clearAll() {
        map.clear();
        stopWithState(true);
    }
      
    /**
     * Key and event are checked first and negative counts throw. A count of zero still creates the
     * key's entry, so the key then appears in getKeys.
     */
    public void add(CircuitRate key, Snapshot event, int count) {
        Preconditions.checkArgs(key, event);
        if (count < 0) {
            throw new IllegalArgumentException();
        }
        ensureEntry(key, true).add(event, count);
        stopWithState(true);
    }

    public boolean canRun() {
        return isAvailable();
    }

    /**
     * With create false a missing key throws IllegalArgumentException. With create true a new
     * empty KeyEntry is stored in the map and returned.
     */
    private KeyEntry ensureEntry(CircuitRate key, boolean create) {
        assert(key != null);
        boolean found = hasKey(key);
        if (!found && !create) {
            throw new IllegalArgumentException();
        }
        KeyEntry entry;
        if (found) {
            entry = (KeyEntry)map.get(key);
        } else {
            entry = new KeyEntry();
            map.put(key, entry);
        }
        return entry;
    }

    private boolean hasKey(CircuitRate key) {
        return map.containsKey(key);
    }
}
