/*
 * Four fixed result constants, distinguishable only by identity because the constructor is
 * private; each carries just a display label, returned by toString.
 */
package unnamed;

public class StatusResult {
	public final static StatusResult success = new StatusResult("Success");
	public final static StatusResult successWithWarnings = new StatusResult("Success but warnings");
	public final static StatusResult failure = new StatusResult("Failure");
	public final static StatusResult failureNotResponding = new StatusResult("Failure - Not responding");

	private final String label;

	private StatusResult(String label) {
		this.label = label;
	}

	public String toString() {
		return label;
	}
}
