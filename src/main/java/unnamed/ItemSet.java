/*
 * Set of changed elements that builds up for one slot observer. mergeItems adds to it and
 * getSlotChanges returns a sorted copy, so every item must be an Element2 that is Comparable.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ItemSet implements SlotSource {
    private final Set items = new HashSet();
    private boolean valid = true;

    private ItemSet() {
    }

    public void clear() {
        assert valid;
        items.clear();
    }

    public Element2[] getSlotChanges() {
        assert valid;
        Element2[] changes = (Element2[])items.toArray(new Element2[items.size()]);
        Arrays.sort(changes);
        return changes;
    }

    private void addItems(Set newItems) {
        items.addAll(newItems);
    }

    public ItemSet(ItemSetToken itemSetToken) {
        this();
    }

    public static void mergeItems(ItemSet itemSet, Set set) {
        itemSet.addItems(set);
    }
}
