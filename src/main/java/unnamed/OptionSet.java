package unnamed;

import java.util.Arrays;

/**
 * One alarm I/O port layout the terminal supports (object 570): a type id per port, in port
 * order.
 */
public class OptionSet {
    private final Byte[] ids;

    public OptionSet(Byte[] ids) {
        Preconditions.checkNotNull(ids);
        this.ids = (Byte[]) ids.clone();
    }

    /**
     * The type id of port index (0-based).
     */
    public Byte getId(int index) {
        return ids[index];
    }

    /**
     * The type of port index (0-based). Throws IllegalArgumentException for an unknown id.
     */
    public RowKey get(int index) {
        return RowKey.fromCode(ids[index].byteValue());
    }

    public int size() {
        return ids.length;
    }

    public boolean equals(Object o) {
        return o instanceof OptionSet && Arrays.equals(ids, ((OptionSet) o).ids);
    }

    public int hashCode() {
        return Arrays.hashCode(ids);
    }

    /**
     * For example "Input, Input, Output".
     */
    public String toString() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                text.append(", ");
            }
            try {
                text.append(get(i));
            } catch (IllegalArgumentException e) {
                text.append(ids[i]);
            }
        }
        return text.toString();
    }
}
