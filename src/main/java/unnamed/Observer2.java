package unnamed;

/**
 * Receives the rows of the modem capability table: each capacity with the modulations it allows.
 */
public interface Observer2 {
    void clearAll();

    void add(CircuitRate key, Snapshot modulation, int count);
}
