package unnamed;

/**
 * Takes the async capabilities (data bits, stop bits, parity) read from the AUX card.
 */
public interface AsyncCapabilitySink {

    void setCapacities(AsyncCapability[] capacities);
}
