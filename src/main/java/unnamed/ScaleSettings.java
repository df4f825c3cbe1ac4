package unnamed;

/**
 * A plain holder of a name, scale, offset and enabled flag, defaulting to empty, zero, zero and
 * false; no method checks or links the values.
 */
public class ScaleSettings {
	private String name = "";
	private double scale = 0.0;
	private double offset = 0.0;
	private boolean enabled = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public double getOffset() {
		return offset;
	}

	public void setOffset(double offset) {
		this.offset = offset;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
