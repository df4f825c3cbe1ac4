package unnamed;

import java.util.Set;

/**
 * The alarm actions being edited: each action row (a Node3) with the alarms assigned to it.
 */
public interface AlarmAssignmentModel {

    void setAlarms(Node3 action, AlarmEntry[] alarms);

    void addAlarm(Node3 action, AlarmEntry alarm);

    void removeAlarm(Node3 action, AlarmEntry alarm);

    /**
     * Gives the action a row of its own, with no alarms, unless it has one already.
     */
    void ensureNode(Node3 action);

    void removeNode(Node3 action);

    void resetNode(Node3 action);

    boolean canMoveTo(Node3 from, Node3 to);

    /**
     * The alarms of one action move to another, which takes that action's place.
     */
    void moveNode(Node3 from, Node3 to);

    /**
     * The actions that have a row, in the order they were added.
     */
    Set getAlarmSets();
}
