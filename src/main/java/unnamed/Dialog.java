package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Base of the application's dialogs. Escape anywhere in the dialog calls closeDialog, which
 * subclasses override to veto or to clean up first.
 */
public class Dialog extends JDialog {

    private static final String CLOSE_ACTION = "closeDialog";

    public Dialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CLOSE_ACTION);
        getRootPane().getActionMap().put(CLOSE_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        });
    }

    /**
     * Hides the dialog and releases its window resources.
     */
    public void closeDialog() {
        setVisible(false);
        dispose();
    }
}
