package unnamed;

/**
 * A fixed set of four protection schemes, each just a label. The constructor is private and equals
 * is not overridden, so these constants are the only instances and they compare by identity.
 */
public class ProtectionScheme {

	public final static ProtectionScheme DISABLED = new ProtectionScheme("Disabled");
	public final static ProtectionScheme C1_AND_C2 = new ProtectionScheme("C1 & C2");
	public final static ProtectionScheme C1_C2_P1 = new ProtectionScheme("C1,C2 & P1");
	public final static ProtectionScheme C1_C2_P4 = new ProtectionScheme("C1,C2 & P4");

	private String label;

	private ProtectionScheme(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String toString() {
		return getLabel();
	}

}
