/*
 * Builds a 400 by 400 dialog, centered on screen, that shows the given component with a Close
 * button at the bottom right and with escape-to-hide turned on.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ScreenDialog extends BaseDialog {
    private final ScreenRegistry registry;

    public ScreenDialog(ScreenRegistry registry, Component component, String title) {
        super();
        this.registry = registry;
        setTitle(title);
        getContentPane().add(component);
        JButton button = new JButton("Close");
        button.setMnemonic('c');
        // The listener holds the enclosing dialog and disposes it, which releases its window
        // rather than only hiding it.
        button.addActionListener(new ActionListener() {
            private final ScreenDialog dialog;

            {
                dialog = ScreenDialog.this;
            }

            public void actionPerformed(ActionEvent event) {
                dialog.dispose();
            }
        });
        JPanel panel = new JPanel(new BorderLayout());
        // "East" puts the button at the right edge of the button row.
        panel.add(button, "East");
        panel.setBorder(new EmptyBorder(12, 12, 12, 12));
        getContentPane().add(panel, "South");
        setEscapeToHide(true);
        setSize(400, 400);
        centerOnScreen();
    }
}
