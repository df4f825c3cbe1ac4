/*
 * Holds port view settings with fixed defaults. Each setter stores its value and returns true only
 * when that value differs from the one held before, so callers can fire change events only when
 * needed. Most object setters reject null.
 */
package unnamed;

public class ViewSettings {

	private SyncMode scheme = SyncMode.ASYNCHRONOUS;
	private String label = "";
	private boolean visible = false;
	private AsyncPortType format = AsyncPortType.RS232;
	private boolean editable = true;
	private AsyncCapability transform = null;
	private ClockSource source = ClockSource.INTERNAL;
	private ClockPhase origin = ClockPhase.RISING;
	private ClockPhase destination = ClockPhase.RISING;
	private int level = 0;

	public SyncMode getScheme() {
		return this.scheme;
	}

	public boolean setScheme(SyncMode scheme) {
		Preconditions.requireNonNull(scheme);

		// Compared with equals; setting an equal value returns false.
		boolean changeMade = (this.scheme == null)
				|| (!this.scheme.equals(scheme));
		this.scheme = scheme;
		return changeMade;
	}

	public String getLabel() {
		return this.label;
	}

	public boolean setLabel(String label) {
		Preconditions.requireNonNull((Object) label);

		boolean changeMade = (this.label == null)
				|| (!this.label.equals(label));
		this.label = label;
		return changeMade;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public boolean setVisible(boolean visible) {
		boolean changeMade = this.visible != visible;
		this.visible = visible;
		return changeMade;
	}

	public AsyncPortType getFormat() {
		return this.format;
	}

	public boolean setFormat(AsyncPortType format) {
		Preconditions.requireNonNull(format);

		boolean changeMade = (this.format == null)
				|| (!this.format.equals(format));
		this.format = format;
		return changeMade;
	}

	public boolean setEditable(boolean yes) {
		boolean changeMade = this.editable != yes;
		this.editable = yes;
		return changeMade;
	}

	public AsyncCapability getTransform() {
		return this.transform;
	}

	public boolean setTransform(AsyncCapability transform) {
		Preconditions.requireNonNull(transform);

		boolean result = false;
		boolean changeMade = (this.transform == null)
				|| (!this.transform.equals(transform));
		this.transform = transform;

		// A new transform can lower the level to its maximum. For example, level 5 with maximum 3
		// becomes 3, and the setter returns true even when the transform itself is equal.
		result = setLevel(Math.min(level, this.transform.getMaxLevel()));
		return changeMade || result;
	}

	public ClockSource getSource() {
		return this.source;
	}

	public boolean setSource(ClockSource source) {
		Preconditions.requireNonNull(source);

		boolean changeMade = (this.source == null)
				|| (!this.source.equals(source));
		this.source = source;
		return changeMade;
	}

	public ClockPhase getOrigin() {
		return this.origin;
	}

	public boolean setOrigin(ClockPhase origin) {
		Preconditions.requireNonNull(origin);

		boolean changeMade = (this.origin == null)
				|| (!this.origin.equals(origin));
		this.origin = origin;
		return changeMade;
	}

	public ClockPhase getDestination() {
		return this.destination;
	}

	public boolean setDestination(ClockPhase destination) {
		Preconditions.requireNonNull(destination);

		boolean changeMade = (this.destination == null)
				|| (!this.destination.equals(destination));
		this.destination = destination;
		return changeMade;
	}

	public boolean setLevel(int level) {
		// Not range-checked here; only setTransform clamps the level.
		boolean changeMade = this.level != level;
		this.level = level;
		return changeMade;
	}

	public int getLevel() {
		return level;
	}
}
