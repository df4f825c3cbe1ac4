package unnamed;

/**
 * The low and high queue thresholds used for a capacity setting.
 */
public interface StateAware {

    int getLowThreshold(CapacitySetting capacity);

    int getHighThreshold(CapacitySetting capacity);
}
