package unnamed;

/**
 * The read side of the modem capability table: the capacities, the modulations each allows and
 * the value given for each.
 */
public interface Refreshable2 {

    CircuitRate[] getKeys();

    Snapshot[] getItems(CircuitRate key);

    int countOf(CircuitRate key, Snapshot modulation);
}
