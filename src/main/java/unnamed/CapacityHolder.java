package unnamed;

/**
 * The radio link's traffic capacity.
 */
public interface CapacityHolder {
    CircuitRate getCapacity();

    void setCapacity(CircuitRate capacity);
}
