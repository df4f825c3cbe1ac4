/*
 * Renders every list entry with one shared panel that holds a name label and a status icon, the
 * icon taken from those registered per ValidityCheckResultType. A Provider shows its name, the
 * icon for the type of the DefaultStyle it returns, and a tooltip from that style's first message.
 * Any other value blanks both labels. describe and setTooltip are static so other components can
 * produce the same text.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class ValidityCellRenderer extends JPanel implements ListCellRenderer {
	private final JLabel nameLabel = new JLabel();
	private final JLabel iconLabel= new JLabel();
	/**
	 * Keyed by ValidityCheckResultType; each type is expected to be registered once, before
	 * rendering.
	 */
	private final Map icons = new HashMap();
	
	public ValidityCellRenderer() {
		setLayout(new GridBagLayout());
		// The name column takes all extra width; the icon column keeps its natural size on the
		// right.
		add(nameLabel, new GridBagConstraints(
				0, 0, //position
				1, 1, //dimension
				1.0, 0.0, //weight
				GridBagConstraints.WEST, //anchor
				GridBagConstraints.HORIZONTAL, //fill
				new Insets(0, 2, 0, 6), //inset
				0, 0)); //pad
		add(iconLabel, new GridBagConstraints(
				1, 0, //position
				1, 1, //dimension
				0.0, 0.0, //weight
				GridBagConstraints.WEST, //anchor
				GridBagConstraints.NONE, //fill
				new Insets(0, 0, 0, 2), //inset
				0, 0)); //pad
		nameLabel.setFont(Fonts.getLabelFont());
	}
	
	public void registerIcon(ValidityCheckResultType resultType, Icon icon) {
		Preconditions.checkNotNull(resultType, icon);
		// With assertions off, a second registration replaces the earlier icon.
		assert !icons.containsKey(resultType);
		icons.put(resultType, icon);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		if (value instanceof Provider) {
			// An IconItem2 that is not selectable keeps its icon but shows no text.
			if (value instanceof IconItem2) {
				IconItem2 item = (IconItem2)value;
				if (item.isSelectable())
		            nameLabel.setText(value.toString());
				else
		            nameLabel.setText("");					
				nameLabel.setIcon(item.getIcon());
			} else {
	            nameLabel.setText(value.toString());
	            nameLabel.setIcon(null);				
			}
			final DefaultStyle result = ((Provider)value).get();
			// A type with no registered icon gives a null icon, which the assertion catches when
			// assertions are enabled.
			final Icon icon = (Icon)icons.get(result.getType());
			assert null != icon : new StringBuffer("ValidityCheckResultType ")
				.append(result.getType())
				.append(" not installed!").toString();
			iconLabel.setIcon(icon);
			setTooltip(this, value);
		} else {
            nameLabel.setText("");
            iconLabel.setIcon(null);
            nameLabel.setIcon(null);
            setToolTipText(null);
		}
		// Set for every value, so entries without validation are described as "NonValidatedValue".
		getAccessibleContext().setAccessibleDescription(describe(value));
		
		if (isSelected) {
			setBackground(ThemeColors.getColor("PrimaryTwo"));
		} else {
			setBackground(ThemeColors.getColor("SecondaryThree"));
		}
		
		// The same panel is returned for every cell. Each branch sets every label property it
		// uses, so nothing carries over from the previous cell.
		return this;
	}
	
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		nameLabel.setEnabled(enabled);
		iconLabel.setEnabled(enabled);
	}
	
	public static void setTooltip(JComponent component, Object value) {
		String tooltip = null;
		if (value instanceof Provider) {
			try {
				// Any exception, such as an empty message array, leaves the tooltip null, which
				// removes it.
				tooltip = ((Provider)value).get().getMessages()[0];
			} catch (Exception e) { }
		}
		component.setToolTipText(tooltip);
	}
	
	public static String describe(Object value) {
		String result;
		if (value instanceof Provider) {
			final DefaultStyle resultNode = ((Provider)value).get();
			// E.g. a value printing as "A" whose style prints as "OK" gives "ValidatedValue A,
			// OK".
			final StringBuffer buffer = new StringBuffer("ValidatedValue ")
				.append(value.toString())
				.append(", ")
				.append(resultNode.toString());
			result = buffer.toString();
		} else {
			result = "NonValidatedValue";
		}
		return result;
	}

}
