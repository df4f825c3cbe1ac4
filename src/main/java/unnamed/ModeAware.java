package unnamed;

/**
 * Takes the capacity setting chosen for it.
 */
public interface ModeAware {

    void setMode(CapacitySetting mode);
}
