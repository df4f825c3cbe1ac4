package unnamed;

/**
 * A link of a circuit end point as the circuit store reports it.
 */
public interface PortLink {
}
