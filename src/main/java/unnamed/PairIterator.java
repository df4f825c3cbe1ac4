/*
 * Iterates the live pair list of a ProtectionPairModel, and on remove deletes the current pair
 * from that list and then calls the model's stopWithState(true).
 */
package unnamed;

import java.util.Iterator;

public class PairIterator
    implements Iterator
{

    public void remove()
    {
        iterator.remove();
        ProtectionPairModel.fireChange(model, true);
    }

    public boolean hasNext()
    {
        return iterator.hasNext();
    }

    public Object next()
    {
        return iterator.next();
    }

    private final Iterator iterator;
    private final ProtectionPairModel model;

    /**
     * The list iterator is taken here, so structural changes to the model's ArrayList made other
     * than through this iterator afterwards make it fail with ConcurrentModificationException.
     */
    private PairIterator(ProtectionPairModel model1)
    {
        model = model1;
        iterator = ProtectionPairModel.getPairList(model1).iterator();
    }

    /**
     * The marker argument is ignored; ProtectionPairModel.iterator passes null.
     */
    public PairIterator(ProtectionPairModel model, AccessMarker marker)
    {
        this(model);
    }
}
