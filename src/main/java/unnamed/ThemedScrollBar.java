package unnamed;

import java.awt.Graphics;

import javax.swing.JScrollBar;

/**
 * Scroll bar whose painting and enabling are delegated to a painter.
 *
 * @see ScrollBarPainter
 */
public class ThemedScrollBar extends JScrollBar implements Themeable {
  private ScrollBarPainter painter = new ScrollBarPainter(this, 0);

  public void setEnabled(boolean b) {
    // painter is assigned only after the JScrollBar constructor returns, so a setEnabled call made
    // from that constructor finds it null and uses the base.
    if(painter != null)
      painter.setEnabled(b);
    else
      super.setEnabled(b);
  }

  public void setEnabledBase(boolean b) {
    super.setEnabled(b);
  }

  public void paint(Graphics g) {
    painter.paint(g);
  }
  public void paintBase(Graphics g) {
    super.paint(g);
  }
}
