/*
 * Defines the activation modes as CodedEnum constants, each with a fixed name and code.
 */
package unnamed;

public class ActivationMode extends CodedEnum {
	public static final ActivationMode CANCEL = new ActivationMode("CANCEL", 0);
	public static final ActivationMode LOAD = new ActivationMode("LOAD", 1);
	public static final ActivationMode ACTIVATE = new ActivationMode("ACTIVATE", 2);
	public static final ActivationMode LOAD_AND_ACTIVATE = new ActivationMode("LOAD_AND_ACTIVATE", 3);
	public static final ActivationMode ROLLBACK = new ActivationMode("ROLLBACK", 4);
	public static final ActivationMode LOAD_IDLE = new ActivationMode("LOAD_IDLE", 7);

	public ActivationMode(final String name, final int index) {
		super(name, index);
	}

	/**
	 * Compares by identity, so only the LOAD and LOAD_AND_ACTIVATE constants return true, not
	 * other instances built through the public constructor.
	 */
	public boolean loadsConfig() {
		return this == LOAD || this == LOAD_AND_ACTIVATE;
	}
}
