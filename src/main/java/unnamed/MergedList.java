/*
 * Keeps two lists, both copied on construction, and merges several instances by concatenation; the
 * validator methods only report whether each list is non-empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MergedList implements Aggregatable, ValueValidator
{
    private ArrayList accepted;
    private ArrayList rejected;
    
    public MergedList(final List list, final List list2) {
        this.accepted = null;
        this.rejected = null;
        Preconditions.assertNotNull(list);
        this.accepted = new ArrayList(list);
        // A null second list becomes empty, while the first list must not be null.
        this.rejected = (list2 == null) ? new ArrayList() : new ArrayList(list2);
    }
    
    public Aggregatable combine(final Aggregatable[] array) {
        final int length = array.length;
        // An empty array gives null, and a single element is returned as it is. Otherwise every
        // element must be a MergedList, and the lists are joined in array order, so [A,B] gives
        // A's accepted entries then B's.
        if (length < 1) {
            return null;
        }
        if (length < 2) {
            return array[0];
        }
        final MergedList list = (MergedList)array[0];
        final ArrayList c = new ArrayList();
        final ArrayList c2 = new ArrayList();
        c.addAll(list.accepted);
        c2.addAll(list.rejected);
        for (int i = 1; i < length; ++i) {
            final MergedList list2 = (MergedList)array[i];
            c.addAll(list2.accepted);
            c2.addAll(list2.rejected);
        }
        return new MergedList(c, c2);
    }
    
    public boolean isValidName(final String s) {
        // The argument is ignored; this method and isValidValue depend only on list sizes.
        return this.accepted.size() > 0;
    }
    
    public boolean isValidValue(final String s) {
        return this.rejected.size() > 0;
    }
    
    public List getAll() {
        final ArrayList c = new ArrayList();
        c.addAll(this.accepted);
        c.addAll(this.rejected);
        return c;
    }
    
    public void setAccepted(final List c) {
        this.accepted.clear();
        this.accepted.addAll(c);
    }
}
