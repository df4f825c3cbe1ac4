package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The modulations allowed for one capacity, each with its value (the power level the capability
 * table gives for it), in the order they were added.
 */
public class KeyEntry {

    private final Map values = new LinkedHashMap();

    /**
     * Sets the value of the modulation; a modulation added again keeps its place and takes the
     * new value.
     */
    public void add(Snapshot modulation, int count) {
        values.put(modulation, new Integer(count));
    }

    /**
     * The value of the modulation, or 0 when it was not added.
     */
    public int count(Snapshot modulation) {
        Integer value = (Integer) values.get(modulation);
        return value == null ? 0 : value.intValue();
    }

    public Snapshot[] getSnapshots() {
        return (Snapshot[]) values.keySet().toArray(new Snapshot[values.size()]);
    }
}
