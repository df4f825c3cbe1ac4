/*
 * Renders a table cell by letting the default renderer apply selection and focus first, then
 * setting the label from the value.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DataHelper extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent( JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column ) {
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus,
				row, column );
		// Runs after the default setup, so its label replaces the default text.
		PhysicalLocationRenderer.setLabelValue( this, value );

		return this;
	}
}
