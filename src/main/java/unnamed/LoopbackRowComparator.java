package unnamed;

import java.util.Comparator;

/**
 * Orders the circuits of the loopback table by name, ignoring case. The sort is stable, so
 * circuits of the same name keep the lookup's order.
 */
public class LoopbackRowComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return String.CASE_INSENSITIVE_ORDER.compare(((Circuit) o1).getName(), ((Circuit) o2).getName());
    }
}
