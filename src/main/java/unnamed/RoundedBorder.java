/*
 * A Swing border that paints a rounded box. The thickness sets both the insets and the corner
 * arcs. Each paint pass works on a copy of the Graphics, filling in this order: the parent's
 * background when the component is opaque, the component's background and any extra paints, and
 * finally an outline.
 */
package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.border.AbstractBorder;

public class RoundedBorder extends AbstractBorder {

	private Color borderColor;

	private int thickness;

	/**
	 * A thin half-pixel line for the outline.
	 */
	private Stroke stroke = new BasicStroke(0.5f);

	/**
	 * Extra Paints layered in list order over the background fill; the list starts empty.
	 */
	private List paints = new ArrayList();

	public RoundedBorder(int thickness) {
		this.thickness = thickness;
	}

	public void setBorderColor(Color color) {
		this.borderColor = color;
	}

	/**
	 * The same inset on all four sides, equal to the thickness.
	 */
	public Insets getBorderInsets(Component c) {
		return new Insets(this.thickness, this.thickness, this.thickness, this.thickness);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		// The corner arc width and height are both five times the thickness: thickness 2 gives
		// arcs of 10.
		int r = this.thickness * 5;
		int ii = this.thickness * 5;
		// Working on a copy keeps the stroke, paint and antialiasing changes from reaching the
		// caller's Graphics; the dispose call below releases it.
		Graphics2D g2 = (Graphics2D) g.create();
		fillOpaqueBackground(c, g2, x, y, w, h);
		fillBackground(c, g2, x, y, w, h, r, ii);
		drawOutline(g2, c, x, y, w, h, r, ii);
		g2.dispose();
	}

	private void drawOutline(Graphics2D g2, Component c, int x, int y, int w, int h, int r, int ii) {
		// Without a set color the outline follows the component's foreground.
		if (this.borderColor == null) {
			g2.setColor(c.getForeground());
		} else {
			g2.setColor(this.borderColor);
		}
		g2.setStroke(stroke);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// One pixel is taken from the width and height so that the right and bottom edges of the
		// outline stay inside the border area.
		g2.drawRoundRect(x, y, w - 1, h - 1, r, ii);
	}

	private void fillBackground(Component c, Graphics2D g2, int x, int y, int w, int h, int r, int ii) {
		g2.setPaint(c.getBackground());
		g2.fillRoundRect(x, y, w, h, r, ii);

		Iterator it = paints.iterator();
		while (it.hasNext()) {
			g2.setPaint((Paint) it.next());
			g2.fillRoundRect(x, y, w, h, r, ii);
		}
	}

	/**
	 * Filling with the parent's background first hides what would show in the rounded corners; an
	 * opaque component must have a parent, or getBackground is called on null.
	 */
	private void fillOpaqueBackground(Component c, Graphics2D g2, int x, int y, int w, int h) {
		if (c.isOpaque()) {
			Container parent = c.getParent();
			g2.setColor(parent.getBackground());
			g2.fillRect(x, y, w, h);
		}
	}
}
