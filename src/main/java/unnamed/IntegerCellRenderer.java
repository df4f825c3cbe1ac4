/*
 * Renders Integer table cells in one of two ways. Editable cells get the reused spinner inside a
 * new panel built on each call. Other cells get a read-only text field showing the value's text.
 * Both take the background and border that the base renderer computes for the selection and focus
 * state.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class IntegerCellRenderer extends DefaultTableCellRenderer
{
	private TimeSpinner spinnerEditor = new TimeSpinner();
	private LimitedTextField label = new LimitedTextField();
	
	public IntegerCellRenderer()
	{
		label.setBorder(null);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setEditable(false);
		spinnerEditor.setBorder(null);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		assert value instanceof Integer;
		// The base call is made only for its side effects. It sets this renderer's background and
		// border for the current selection and focus, and the following lines copy them onto the
		// reused components.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		label.setBackground(getBackground());
		JTextField field = spinnerEditor.getTextField();
		field.setBackground(getBackground());
		field.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBorder(getBorder());
		spinnerEditor.setBorder(getBorder());

		if (table.getModel().isCellEditable(row, column))
		{
			spinnerEditor.setValue((Integer)value);
			// A zero width with a fixed height of 24 lets the HORIZONTAL fill of the grid bag cell
			// decide the spinner's width, while its height stays at 24.
			spinnerEditor.setMinimumSize(new Dimension(0,24));
			spinnerEditor.setPreferredSize(new Dimension(0, 24));
			spinnerEditor.setMaximumSize(new Dimension(0, 24));
			JPanel panel = new JPanel();
			panel.setBackground(getBackground());
			panel.setBorder(null);
			panel.setLayout(new GridBagLayout());
			panel.add(spinnerEditor, new GridBagConstraints(0,0,1,1,1,1,GridBagConstraints.CENTER,
						GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
			return panel;
		}
		else
		{
			label.setText(value.toString());
			return label;
		}
	}
}
