/*
 * A list renderer that can show a stored replacement in place of a cell value, and that sets a
 * tooltip from the description of any RenderableValue it shows.
 */
package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

public class TooltipListCellRenderer extends DefaultListCellRenderer {

	private final Map tooltips;

	public TooltipListCellRenderer() {
		super();
		this.tooltips = new HashMap();
	}

	/**
	 * Keys are matched by equals and hashCode; putting the same key again replaces its entry.
	 */
	public void putTooltip(Object value, Object tooltip) {
		this.tooltips.put(value, tooltip);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		// The replacement, not the original, is what gets rendered and checked for a description.
		if (tooltips.containsKey(value)) {
			value = tooltips.get(value);
		}
		Component component = super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);
		// The tooltip is set only here, so other values leave the text as it was.
		if (value instanceof RenderableValue && component instanceof JComponent) {
			((JComponent) component).setToolTipText(((RenderableValue) value).getDescription());
		}
		return component;
	}

}
