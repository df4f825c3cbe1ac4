/*
 * Stores attribute stores keyed by context id, next to a fixed owner resolver, and hands out keys
 * and values in sorted key order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class KeyedValueMap {
    private final HashMap entries = new HashMap();
    private final PortResolver owner;

    public KeyedValueMap(PortResolver owner) {
        this.owner = owner;
    }

    public void put(ContextId key, AttributeStore value) {
        entries.put(key, value);
    }

    public AttributeStore get(ContextId key) {
        return (AttributeStore) entries.get(key);
    }

    public PortResolver getOwner() {
        return owner;
    }

    /**
     * Sorts a copy of the key set by natural order, so the keys must be mutually comparable. An
     * empty map yields an empty array.
     */
    public ContextId[] sortedKeys() {
        List list = new ArrayList(entries.keySet());
        Collections.sort(list);
        return (ContextId[]) list.toArray(new ContextId[0]);
    }

    /**
     * Values follow the order of sortedKeys, so values()[i] belongs to sortedKeys()[i]. Putting an
     * existing key again replaces its value and keeps one entry.
     */
    public AttributeStore[] values() {
        ContextId[] keys = sortedKeys();
        AttributeStore[] values = new AttributeStore[entries.size()];
        for (int i = 0; i < keys.length; i++) {
            values[i] = get(keys[i]);
        }

        return values;
    }
}
