package unnamed;

/**
 * An end point whose circuits can be put into a mode by the circuit store.
 */
public interface CircuitEndpoint extends Pole {
}
