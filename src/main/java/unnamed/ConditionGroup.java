/*
 * Holds an ordered list of conditions that pass together only when each one evaluates true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConditionGroup {
    private final List callbacks;

    private ConditionGroup() {
        callbacks = new ArrayList();
    }

    /**
     * Stops at the first false condition, so later ones are not evaluated; an empty group is
     * satisfied.
     */
    public boolean allSatisfied() {
        boolean satisfied = true;
        for (int i = 0; i < callbacks.size(); i++) {
            satisfied &= ((Condition)callbacks.get(i)).evaluate();
            if (!satisfied) {
                break;
            }
        }
        return satisfied;
    }

    public void add(Condition condition) {
        callbacks.add(condition);
    }

    public ConditionGroup(ConditionGroupAccess access) {
        this();
    }
}
