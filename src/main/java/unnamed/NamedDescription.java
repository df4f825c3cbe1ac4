package unnamed;

/**
 * Pairs a name, returned by toString and so shown by default list renderers, with a description
 * that TooltipListCellRenderer uses as the tooltip.
 */
public class NamedDescription implements RenderableValue {

	private final String name;
	private final String description;

	public NamedDescription(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String toString() {
		return name;
	}

	public String getDescription() {
		return description;
	}

}
