/*
 * Keeps an ordered registry that binds property keys, each with an optional tree node, to change
 * sources. Two parallel lists hold the data: one of sources, and one of entries built from key,
 * node and source. put appends to both lists or to neither. Lookups scan the entries in insertion
 * order and return the first matching source, or null. Equality and hash code depend only on the
 * source list, while the text form prints the entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BindingMap
{
    /**
     * Sources in insertion order; each appears at most once, because put skips a source that is
     * already here.
     */
    private final List values;
    private final List entries;
    
    public BindingMap() {
        this.values = new ArrayList();
        this.entries = new ArrayList();
    }
    
    public void put(final PropertyKey propertyKey, final TreeNode2 treeNode2, final ChangeSource changeSource) {
        // A null source is printed with its key on standard output before the null check runs.
        if (changeSource == null) {
            System.out.println(new StringBuffer().append("modelIdentifier = ").append(propertyKey).toString());
        }
        Preconditions.checkBothNotNull(propertyKey, changeSource);
        final BindingEntry bindingEntry = new BindingEntry(this, propertyKey, treeNode2, changeSource);
        // Adding to both lists or to neither keeps them aligned by index; a source already bound
        // under any key is dropped, so its first binding wins.
        if (!this.values.contains(changeSource) && !this.entries.contains(bindingEntry)) {
            this.values.add(changeSource);
            this.entries.add(bindingEntry);
        }
    }
    
    public void putAll(final BindingMap bindingMap) {
        if (bindingMap == null) {
            throw new NullPointerException();
        }
        // Copies go through put, so the same duplicate rule applies to every entry taken from the
        // other map.
        for (int i = 0; i < bindingMap.entries.size(); ++i) {
            final BindingEntry bindingEntry = (BindingEntry)bindingMap.entries.get(i);
            this.put(bindingEntry.getKey(), bindingEntry.getNode(), bindingEntry.getView());
        }
    }
    
    public ChangeSource get(final PropertyKey propertyKey) {
        if (propertyKey == null) {
            throw new NullPointerException();
        }
        ChangeSource view = null;
        // The first entry with an equal key wins, so later entries for the same key are never
        // reached.
        for (int i = 0; i < this.entries.size(); ++i) {
            final BindingEntry bindingEntry = (BindingEntry)this.entries.get(i);
            if (bindingEntry.getKey().equals(propertyKey)) {
                view = bindingEntry.getView();
                break;
            }
        }
        return view;
    }
    
    public ChangeSource get(final PropertyKey propertyKey, final TreeNode2 treeNode2) {
        if (propertyKey == null) {
            throw new NullPointerException();
        }
        ChangeSource view = null;
        for (int i = 0; i < this.entries.size(); ++i) {
            final BindingEntry bindingEntry = (BindingEntry)this.entries.get(i);
            if (bindingEntry.getKey().equals(propertyKey) && Preconditions.equal(bindingEntry.getNode(), treeNode2)) {
                view = bindingEntry.getView();
                break;
            }
        }
        return view;
    }
    
    public ChangeSource[] toArray() {
        return (ChangeSource[])this.values.toArray(new ChangeSource[this.values.size()]);
    }
    
    public boolean allReady() {
        // An empty map reports true because the loop never runs.
        for (final ChangeSource changeSource : (List<ChangeSource>)this.values) {
            if (!changeSource.isReady()) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindingMap)) {
            return false;
        }
        final BindingMap bindingMap = (BindingMap)o;
        // Keys and nodes are ignored: maps holding the same sources in the same order are equal,
        // which matches hashCode.
        if (!this.values.equals(bindingMap.values)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        return this.values.hashCode();
    }
    
    @Override
    public String toString() {
        return this.entries.toString();
    }
}
