package unnamed;

/**
 * Receives a list of capacity settings: clear, then add each one in order.
 */
public interface CapacitySettingSink {

    void clear();

    void add(CapacitySetting capacitySetting);
}
