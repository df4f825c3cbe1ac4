/*
 * Defines four fixed health statuses, each with a success flag, a blocking flag and an optional
 * ProblemType that supplies its display name and icon. combineWith and max rank statuses by a
 * creation ordinal, so that a later-declared status outranks an earlier one.
 */
package unnamed;

import javax.swing.Icon;

/**
 * Health statuses, with the names and (graphic) icons associated with them.
 */
public class HealthStatus implements Comparable, LabeledIcon {
	public final static HealthStatus ok = new HealthStatus("Ok", null, true, false);
	public final static HealthStatus ghosted = new HealthStatus("Ghosted", ProblemType.PLUGIN_INCORRECT, false, false);
	public final static HealthStatus notReady = new HealthStatus("Not ready", ProblemType.MODULE_NOT_RESPONDING, false, true);
	public final static HealthStatus failed = new HealthStatus("Failed", ProblemType.MODULE_FAILURE, false, true);

	/**
	 * The four constants above are initialized before this initializer runs, so they take ordinals
	 * 0 to 3 in declaration order; only their relative order matters to compareTo.
	 */
	private static int nextOrdinal = 1;

	private final boolean success;
	private final boolean blocking;
	private final String name;
	private final ProblemType display;
	private final int ordinal;

	private HealthStatus(String name, ProblemType display, boolean success, boolean blocking) {
		this.name = name;
		this.display = display;
		this.success = success;
		this.blocking = blocking;
		this.ordinal = nextOrdinal++;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isGhosted() {
		return (this == ghosted);
	}

	
	public boolean isBlocking() {
		return blocking;
	}

	public String getName() {
		return display == null ? name : display.getName();
	}

	public Icon getIcon() {
		return display == null ? null : display.getIcon();
	}

	/**
	 * If either status is a success the result is ok; only two failures are combined, keeping the
	 * higher-ranked one, e.g. notReady with failed gives failed, and ghosted with ok gives ok.
	 */
	public HealthStatus combineWith(HealthStatus that) {
		if (!this.isSuccess() && !that.isSuccess()) {
			return max(that);
		} else {
			return ok;
		}
	}

	public HealthStatus max(HealthStatus that) {
		if (this.compareTo(that) >= 0) {
			return this;
		} else {
			return that;
		}
	}

	public String toString() {
		return name;
	}

	/**
	 * Any object that is not a HealthStatus compares as smaller than this one; ordinals are small,
	 * so the subtraction cannot overflow.
	 */
	public int compareTo(Object o) {
		if (!(o instanceof HealthStatus))
			return 1;
		
		HealthStatus that = (HealthStatus) o;
		return this.ordinal - that.ordinal;
	}
}
