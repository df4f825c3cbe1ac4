package unnamed;

/**
 * The range of a tributary line's setting (cable length) that a capability allows: a minimum and
 * a maximum.
 */
public class CapacityRange {

    private final int min;
    private final int max;

    public CapacityRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String toString() {
        return min + "-" + max;
    }
}
