package unnamed;

/**
 * Holds the circuit type (Capability) that the terminal bus is set to.
 */
public interface Filter {

    Capability getSetting();

    void setSetting(Capability setting);
}
