/*
 * A panel that, while disabled, paints only its border and skips its background and children.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class BorderOnlyPanel extends JPanel {
    public BorderOnlyPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
	public void paint(Graphics g) {
        if (isEnabled())
            super.paint(g);
        else
            paintBorder(g);
    }
}
