/*
 * Dialog base that passes its root pane, the Escape key code and a listener calling closeDialog to
 * ComponentUtil2.bindKeyAction; closeDialog hides the window rather than disposing it.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class BaseDialog2 extends JDialog {

  public BaseDialog2(Frame parent, String s, boolean b) {
    super(parent,s,b);

    ComponentUtil2.bindKeyAction(
        this.getRootPane(),
        java.awt.event.KeyEvent.VK_ESCAPE,
        new ActionListener() {
          @Override
          public void actionPerformed(java.awt.event.ActionEvent e) {
            closeDialog();
          }
        }
    );

  }

  public void closeDialog(){
    this.hide();
  }

  /**
   * Uses the dialog's current size, so call it after pack or setSize; for example, a 1920-wide
   * screen and a 400-wide dialog give x = 760.
   */
  public void centerOnScreen(){

    Toolkit tk = Toolkit.getDefaultToolkit();
    this.setLocation(
        (tk.getScreenSize().width - this.getWidth())/2,
        (tk.getScreenSize().height - this.getHeight())/2
    );
  }

}
