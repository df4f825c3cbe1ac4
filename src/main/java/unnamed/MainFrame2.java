/*
 * Swing frame that opens at 600 by 400 pixels centred on screen, with an application icon, and can
 * bind Escape to hide itself.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;

/**
 * Simple frame with some extra methods
 *
 */
public class MainFrame2 extends JFrame {

  public MainFrame2() {
    super();
    initSize(600, 400, true);
    setIconImage(IconLoader.loadIcon(this, "wmt_icon.gif").getImage());
  }

  public void initSize(int x, int y, boolean center) {
    setSize(x, y);
    // Centring reads the current size, so it must follow setSize.
    if (center) {
      centerOnScreen();
    }
  }

  // puts window at center of screen
  public void centerOnScreen() {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    // Halves the free space on each axis, e.g. a 1920-wide screen and a 600-wide frame give x =
    // 660.
    setLocation( (toolkit.getScreenSize().width - getWidth()) / 2,
                (toolkit.getScreenSize().height - getHeight()) / 2);
  }

  /**
   * True binds Escape on the root pane to hide the frame; false clears that binding.
   */
  public void setEscapeToHide(boolean down) {
    if (down) {
      ComponentUtil2.bindKeyAction(getRootPane(), KeyEvent.VK_ESCAPE,
                                  new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          hide();
        }
      });
    }
    else {
      ComponentUtil2.clearKeyAction(getRootPane(), KeyEvent.VK_ESCAPE);
    }

  }

}
