/*
 * Renders every table cell with one fixed font and text color. It returns itself after setting
 * only the value, and ignores the selection, focus, row and column arguments. It keeps background
 * and foreground in its own fields, and leaves the validation, repaint and property-change hooks
 * empty.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColoredCellRenderer extends DefaultTableCellRenderer {

	private Color background;
	private Color foreground;

	public ColoredCellRenderer(Font font, Color color) {
		// A null font or color is rejected here, so getForeground is non-null once construction
		// finishes.
		if (font == null || color == null)
			throw new NullPointerException();
		setFont(font);
		setForeground(color);
	}

	public Component getTableCellRendererComponent(JTable table,
			Object object, boolean b, boolean b1, int i, int j) {
		setValue(object);
		return this;
	}

	public void setBackground(Color color) {
		background = color;
	}

	public Color getBackground() {
		return this.background;
	}

	public void setForeground(Color color) {
		foreground = color;
	}

	public Color getForeground() {
		return this.foreground;
	}

	/**
	 * Opaque only once a background has been set; with the null default the table shows through.
	 */
	public boolean isOpaque() {
		return background != null;
	}

	public void validate() {
	}

	public void revalidate() {
	}

	public void repaint(long l, int i, int j, int k, int l1) {
	}

	public void repaint(Rectangle rectangle) {
	}

	public void firePropertyChange(String s, boolean flag, boolean flag1) {
	}

	public void firePropertyChange(String s, Object object, Object object1) {
	}

	public void invalidate() {
	}

	public void repaint() {
	}
}
