/*
 * Keeps the circuit types last passed to setCircuitTypes and returns that array from getItems,
 * empty until first set.
 */
package unnamed;

public class CircuitTypeModel extends BaseView implements
		CircuitTypeListener, ItemSource2 {
	private Capability[] circuitTypes = new Capability[0];

	public CircuitTypeModel(NamedSource publisher) {
		super(publisher);
	}

	public void setCircuitTypes(Capability[] types) {
		this.circuitTypes = types;
	}

	public Capability[] getItems() {
		return circuitTypes;
	}
}
