/*
 * Builds the login options dialog: two text lines, the security state and the logged-in access
 * level, sit above a Close button. All text is read once, during construction, so the lines do not
 * follow later changes to the security flag or the login while the dialog is open.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The login form's options: it shows whether the terminal's security is on and who is logged in.
 */
public class OptionsDialog extends Dialog {

    public OptionsDialog(Frame owner, FlagSetting security, LoginSession login) {
        super(owner, "Login Options", true);
        setName("loginOptionsDialog");
        JPanel info = new JPanel(new GridLayout(2, 1, 0, 6));
        // A null security setting is shown as off.
        info.add(new JLabel("Security: " + (security != null && security.isActive() ? "on" : "off")));
        Access access = login.getAccess();
        // Access.NONE reads as nobody; any other level shows its own text.
        info.add(new JLabel("Logged in as: " + (access == Access.NONE ? "nobody" : access.toString())));
        JButton close = new JButton("Close");
        close.setMnemonic('C');
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeDialog();
            }
        });
        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(close, BorderLayout.EAST);
        JPanel content = new JPanel(new BorderLayout(0, 12));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(info, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(content);
        // Making Close the default button lets Enter dismiss the dialog.
        getRootPane().setDefaultButton(close);
    }
}
