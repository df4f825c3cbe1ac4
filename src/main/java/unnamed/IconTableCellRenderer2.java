/*
 * Renders table cells as centred icons with tooltips, looked up by cell value in a map from keys
 * to entries. putIcon stores each entry and grows the renderer's minimum and preferred size to fit
 * the largest icon added, plus padding.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class IconTableCellRenderer2 extends BaseCellRenderer {

	private final Map iconsByKey = new HashMap();
	private IconEntry defaultItem = null;
	private int maxIconWidth = 16;
	private int maxIconHeight = 16;

	public IconTableCellRenderer2() {
		setOpaque(true);
		applySize();
	}

	/**
	 * Map values that are IconEntry objects keep their tooltip. Any other value is cast to Icon
	 * with no tooltip, so a non-Icon value throws ClassCastException.
	 */
	public IconTableCellRenderer2(Map map) {
		this();
		for (Iterator i = map.keySet().iterator(); i.hasNext();) {
			final Object key = i.next();
			final Object value = map.get(key);
			if (value instanceof IconEntry) {
				final IconEntry entry = (IconEntry) value;
				putIcon(key, entry.getIcon(), entry.getTooltip());
			} else {
				putIcon(key, (Icon) value, null);
			}
		}
	}

	/**
	 * A repeated key replaces its entry, but the size never shrinks because updateSize only keeps
	 * maxima. The icon must be non-null, since updateSize reads its dimensions.
	 */
	public void putIcon(Object key, final Icon icon, final String tooltip) {
		Preconditions.checkNotNull(key);
		final IconEntry entry = new IconEntry() {
			private final Icon iconValue = icon;
			private final String tooltipText = tooltip;

			public Icon getIcon() {
				return iconValue;
			}

			public String getTooltip() {
				return tooltipText;
			}
		};

		iconsByKey.put(key, entry);
		updateSize(entry);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
	                                               boolean isSelected, boolean hasFocus, int row, int column) {
		// The base renderer gets null instead of the value, so the value serves only as the lookup
		// key.
		super.getTableCellRendererComponent(table, null, isSelected,
		                                    hasFocus, row, column);
		final IconEntry item = getEntry(value);
		String tooltip = null;
		Icon icon = null;

		if (item != null) {
			icon = item.getIcon();
			tooltip = item.getTooltip();
		}

		setText(null);
		setIcon(icon);
		setHorizontalAlignment(SwingConstants.CENTER);
		setToolTipText(tooltip);
		getAccessibleContext().setAccessibleDescription(tooltip);
		return this;
	}

	/**
	 * A null value or an unknown key falls back to defaultItem; a null result leaves the cell with
	 * no icon or tooltip.
	 */
	private IconEntry getEntry(Object value) {
		IconEntry item = null;
		if (value != null) {
			item = (IconEntry) iconsByKey.get(value);
		}
		if (item == null) {
			item = defaultItem;
		}
		return item;
	}

	private void updateSize(IconEntry item) {
		assert item != null;
		final Icon icon = item.getIcon();
		maxIconWidth = Math.max(maxIconWidth, icon.getIconWidth());
		maxIconHeight = Math.max(maxIconHeight, icon.getIconHeight());
		applySize();
	}

	private void applySize() {
		// Padding added around the largest icon
		final int border = 4;
		// Example: after a 24 by 16 icon the size is 28 by 20. Icons smaller than the starting 16
		// by 16 leave it at 20 by 20.
		final Dimension d = new Dimension(maxIconWidth + border,
		                                  maxIconHeight + border);
		setMinimumSize(d);
		setPreferredSize(d);
	}

	private interface IconEntry {
		Icon getIcon();

		String getTooltip();
	}
}
