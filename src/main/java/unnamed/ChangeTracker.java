/*
 * Keeps a ConditionGroup of conditions for each Displayable and works out which Displayables
 * currently meet all their conditions. addListener registers conditions, and refresh recomputes
 * the sorted set of Displayables whose groups pass. getCurrent returns that last result, which is
 * empty until refresh first runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChangeTracker {
    private final Map listeners = new HashMap();
    private Displayable[] cache = null;
    private Displayable[] current = new Displayable[0];

    public final Displayable[] getCurrent() {
        return current;
    }

    /**
     * Collects the entries whose group passes and sorts them by natural order, so Displayable must
     * be Comparable. It returns true only when the new array differs from the previous one per
     * Preconditions.arraysEqual.
     */
    public final boolean refresh() {
        List list = new ArrayList();
        for (Iterator iterator = listeners.keySet().iterator(); iterator.hasNext();) {
            Displayable w = (Displayable)iterator.next();
            if (((ConditionGroup)listeners.get(w)).allSatisfied())
                list.add(w);
        }

        Collections.sort(list);
        Displayable[] ws = (Displayable[])list.toArray(new Displayable[list.size()]);
        boolean changed = !Preconditions.arraysEqual(ws, current);
        current = ws;
        return changed;
    }

    /**
     * A second condition for the same Displayable joins its existing group, so refresh then
     * requires both to pass.
     */
    public void addListener(Displayable w, Condition condition) {
        ConditionGroup group;
        if (!listeners.containsKey(w)) {
            group = new ConditionGroup(null);
            listeners.put(w, group);
            cache = null;
        } else {
            group = (ConditionGroup)listeners.get(w);
        }
        group.add(condition);
    }
}
