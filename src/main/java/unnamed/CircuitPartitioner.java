/*
 * Splits element models into those whose first child type is in a configured list and the rest.
 * The matching ones are gathered into one shared CircuitGroup, ordered by their type's position in
 * that list. sortAndGroup returns the others plus that group, and setGroupName labels the group.
 * The same group object is reused and emptied on every call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CircuitPartitioner {
    private final List circuitTypes;
    private final CircuitGroup group;

    public CircuitPartitioner(ComponentType2[] types) {
        circuitTypes = Arrays.asList(types);
        group = new CircuitGroup(ComponentType2.TERMINAL);
    }

    public List sortAndGroup(ElementModel[] elements) {
        List typed = new ArrayList();
        group.clearMembers();
        List others = new ArrayList();
        for (int i = 0; i < elements.length; i++) {
            ElementModel element = elements[i];
            if (circuitTypes.contains(element.getFirstChild())) {
                typed.add(element);
            } else {
                others.add(element);
            }
        }
        // The group joins the result only when some element matched. For example, types [A, B] and
        // elements x(B), y(C), z(A) give [y, group], with group members z then x. Ties keep input
        // order, since Collections.sort is stable.
        if (typed.size() != 0) {
            others.add(group);
            Collections.sort(typed, new Comparator() {
                public int compare(Object o, Object o1) {
                    int indexOf = circuitTypes.indexOf(((ElementModel)o).getFirstChild());
                    int indexOf1 = circuitTypes.indexOf(((ElementModel)o1).getFirstChild());
                    if (indexOf < indexOf1)
                        return -1;
                    if (indexOf > indexOf1)
                        return 1;
                    return 0;
                }
            });
            // Fills the group after it was placed in the result; the result holds the same object,
            // so it sees these members.
            for (Iterator iterator = typed.iterator(); iterator.hasNext(); group.add((ElementModel)iterator.next()))
                ;
        }
        return others;
    }

    public void setGroupName(String name) {
        group.setGroupName(name);
    }
}
