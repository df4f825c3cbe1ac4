package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;

/**
 * Dialog owned by the main window, with the helpers the screens use.
 */
public class BaseDialog extends JDialog {

    public BaseDialog() {
        super(MainFrame.findMainFrame());
    }

    /**
     * True binds Escape on the root pane to hide the dialog, and false removes that binding.
     */
    public void setEscapeToHide(boolean hide) {
        if (hide) {
            ComponentUtil2.bindKeyAction(getRootPane(), KeyEvent.VK_ESCAPE, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(false);
                }
            });
        } else {
            ComponentUtil2.clearKeyAction(getRootPane(), KeyEvent.VK_ESCAPE);
        }
    }

    public void centerOnScreen() {
        ComponentUtil2.centerOnScreen(this);
    }
}
