package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The alarm sets of an AlarmAssignments: for each action (Node3), the set of alarms assigned to it.
 * Actions keep the order in which they got their set, and so do the alarms of one set.
 */
public class AlarmAssignments$AlarmSuperset {
    private final Map sets = new LinkedHashMap();

    /**
     * Built only by its AlarmAssignments, which passes itself and a null access tag.
     */
    public AlarmAssignments$AlarmSuperset(AlarmAssignments owner, Object accessTag) {
    }

    public int count() {
        return sets.size();
    }

    public void clear() {
        sets.clear();
    }

    public boolean containsNode(Node3 action) {
        return sets.containsKey(action);
    }

    /**
     * The live set of the action, so removing from it removes the assignment; an action without a
     * set gives an empty one that is not kept.
     */
    public Set getAlarms(Node3 action) {
        Set alarms = (Set) sets.get(action);
        return alarms != null ? alarms : new LinkedHashSet();
    }

    /**
     * Adds the alarms to the action's set, giving the action a set first if it has none.
     */
    public void addAlarms(Node3 action, AlarmEntry[] alarms) {
        Set set = (Set) sets.get(action);
        if (set == null) {
            set = new LinkedHashSet();
            sets.put(action, set);
        }
        for (int i = 0; i < alarms.length; i++) {
            set.add(alarms[i]);
        }
    }

    /**
     * The action takes the given set as its own.
     */
    public void addAlarmSet(Node3 action, Set alarms) {
        sets.put(action, alarms);
    }

    /**
     * True when the action had a set.
     */
    public boolean removeNode(Node3 action) {
        return sets.remove(action) != null;
    }

    /**
     * The actions that have a set, as a live view.
     */
    public Set getAll() {
        return sets.keySet();
    }
}
