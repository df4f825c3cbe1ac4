/*
 * Holds a growable, ordered list of CapacitySetting entries and serves as both their source and
 * sink: add appends a non-null entry, toArray copies the entries out in insertion order, and clear
 * empties the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemList extends BaseView implements CapacitySettingSource, CapacitySettingSink {
    private List items;
    
    public ItemList(final String name, final NamedSource namedSource) {
        super(namedSource);
        this.items = new ArrayList();
    }
    
    public CapacitySetting[] toArray() {
        final CapacitySetting[] array = new CapacitySetting[this.items.size()];
        this.items.toArray(array);
        return array;
    }
    
    public void clear() {
        this.items.clear();
    }
    
    public void add(final CapacitySetting capacitySetting) {
        Preconditions.checkNotNull(capacitySetting);
        this.items.add(capacitySetting);
    }
}
