package unnamed;

/**
 * CircuitTypeModel implements this and receives the array built by CircuitTypeReporter.
 */
public interface CircuitTypeListener {
	/**
	 * Called with the known types of bus circuit.
	 *
	 * @param types
	 */
	public void setCircuitTypes(Capability[] types);
}
