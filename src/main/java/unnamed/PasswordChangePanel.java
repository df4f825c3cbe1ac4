/*
 * Swing page that sets the password for one of three access roles through a PasswordService taken
 * from the bindings under PAGE_KEY. The user picks a role, types the password twice and presses
 * the button or Enter. submitPassword then checks that the fields match and hold at most 8
 * characters, remembers the role, disables the form and asks the service to set the password. The
 * result arrives later through onChange, which shows a message and forgets the role. bind must run
 * before any submit, since passwordService starts null.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

public class PasswordChangePanel extends ConfigurablePanel implements ActionListener {
    private PasswordService passwordService;
    public static final PropertyKey PAGE_KEY;
    /**
     * Collects every label and input so the whole form can be hidden or disabled at once; it
     * starts hidden, and its visibility follows the argument of setWaitCursor.
     */
    private ValidityGroup passwordSession;
    private final JLabel newPasswordLabel;
    private final JLabel confirmPasswordLabel;
    private final JPasswordField passwordField;
    private final JPasswordField verifyPasswordField;
    private final JButton changePasswordButton;
    private final JLabel messageLabel;
    private final JRadioButton userAdminRadio;
    private final JRadioButton userEngineerRadio;
    private final JRadioButton userOperatorRadio;
    private final ButtonGroup roleGroup;
    /**
     * Role of the request in flight: set in submitPassword and cleared in handlePasswordResult, so
     * onChange ignores service events while nothing is pending.
     */
    private Access selectedRole;
    /**
     * Created in createComponents, so it is null until buildLayout has run.
     */
    private JPanel editPanel;
    private JLabel userNameLabel;

    public PasswordChangePanel() {
        this.passwordSession = new ValidityGroup();
        this.newPasswordLabel = new JLabel("New Password:");
        this.confirmPasswordLabel = new JLabel("Confirm New Password:");
        this.passwordField = new JPasswordField();
        this.verifyPasswordField = new JPasswordField();
        this.changePasswordButton = new JButton("Change Password");
        this.messageLabel = new JLabel();
        this.userAdminRadio = new JRadioButton(Access.ADMIN.toString());
        this.userEngineerRadio = new JRadioButton(Access.ENGINEER.toString());
        this.userOperatorRadio = new JRadioButton(Access.OPERATOR.toString());
        this.roleGroup = new ButtonGroup();
        this.userNameLabel = new JLabel("User name:");
        // All components must exist before this call, because createComponents wires and lays them
        // out.
        this.buildLayout();
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[]{PasswordChangePanel.PAGE_KEY };
    }

    public void onRefresh() {
        super.onRefresh();
        // A refresh puts the selection back on the admin role and clears both password fields.
        this.userAdminRadio.setSelected(true);
        this.resetFields();
    }

    public void bind(final BindingMap bindingMap) {
        // The bound value is cast to PasswordService, so a binding of any other type throws
        // ClassCastException here.
        this.passwordService = (PasswordService) bindingMap.get(PasswordChangePanel.PAGE_KEY);
        this.applyBindings(bindingMap);
    }

    public void onChange(final Event event, final NamedValueEvent namedValueEvent) {
        // Only events from the bound service count, and only while a submit is pending, so other
        // events never show a message.
        if (event == this.passwordService && this.hasSelectedRole()) {
            this.handlePasswordResult();
        }
    }

    private boolean hasSelectedRole() {
        return this.selectedRole != null;
    }

    public void setWaitCursor(final boolean waitCursor) {
        super.setWaitCursor(waitCursor);
        // Recomputes whether the button is enabled, then shows the form exactly when the wait
        // cursor is on.
        this.updateSubmitState();
        this.passwordSession.setGroupVisible(waitCursor);
    }

    private void handlePasswordResult() {
        // Re-enables the form that submitPassword disabled, before the outcome is shown.
        this.passwordSession.setGroupEnabled(true);
        if (this.passwordService.wasSuccessful()) {
            // The text comes from the role's toString; for example, a pending ADMIN request gives
            // "'" + ADMIN + "' password set successfully.".
            this.showMessage(new StringBuffer().append("'").append(this.selectedRole).append("' password set successfully.").toString(), false);
        } else {
            this.showMessage("Unable to set password. Please try again.", true);
        }
        // Clearing the role ends the pending request, so later service events are ignored until
        // the next submit.
        this.selectedRole = null;
        this.resetFields();
    }

    private void showMessage(final String text, final boolean error) {
        this.messageLabel.setText(text);
        if (error) {
            this.messageLabel.setForeground(Color.RED);
            this.messageLabel.setIcon(IconLoader.loadIcon(this, "warning24.gif"));
        } else {
            this.messageLabel.setForeground(Color.BLACK);
            this.messageLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
        }
    }

    private void submitPassword() {
        // The match is checked first because getNewPassword throws when the fields differ. A
        // 9-character entry is then rejected, while one of 8 characters or fewer is sent.
        if (!this.passwordsMatch()) {
            this.showMessage("Passwords do not match!", true);
        } else if (this.getNewPassword().length() > 8) {
            this.showMessage("Password must be 8 characters or less.", true);
        } else {
            final String newPassword = this.getNewPassword();
            this.selectedRole = this.getSelectedRole();
            this.passwordSession.setGroupEnabled(false);
            this.passwordService.setPassword(this.selectedRole, newPassword);
        }
        // Both fields are cleared in every branch, so after a mismatch or a rejected length the
        // user must retype both.
        this.resetFields();
    }

    private void buildLayout() {
        this.setLayout(new GridBagLayout());
        this.createComponents();
        // The edit panel sits at row 1, anchored NORTHWEST and filling horizontally. The spacer at
        // cell 99,99 with weights 1.0 takes all the spare space, which keeps the form at the
        // top-left.
        this.add(this.editPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 2, new Insets(12, 12, 12, 12), 0, 0));
        this.add(new Spacer(), new GridBagConstraints(99, 99, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        // Starts disabled because both fields are still empty.
        this.updateSubmitState();
    }

    private void createComponents() {
        // Every control joins the group, so the setGroupVisible(false) below hides the whole form
        // until setWaitCursor(true).
        this.passwordSession.add(this.userNameLabel);
        this.passwordSession.add(this.userAdminRadio);
        this.passwordSession.add(this.userEngineerRadio);
        this.passwordSession.add(this.userOperatorRadio);
        this.passwordSession.add(this.newPasswordLabel);
        this.passwordSession.add(this.passwordField);
        this.passwordSession.add(this.confirmPasswordLabel);
        this.passwordSession.add(this.verifyPasswordField);
        this.passwordSession.add(this.changePasswordButton);
        this.passwordSession.add(this.messageLabel);
        this.passwordSession.setGroupVisible(false);
        this.setLayout(new GridBagLayout());

        // Radio clicks go to actionPerformed, which clears the fields whenever the role changes.
        this.userAdminRadio.addActionListener(this);
        this.userEngineerRadio.addActionListener(this);
        this.userOperatorRadio.addActionListener(this);
        this.userAdminRadio.setName("userAdminRadio");
        this.userEngineerRadio.setName("userEngineerRadio");
        this.userOperatorRadio.setName("userOperatorRadio");
        this.passwordField.setName("passwordField");
        this.verifyPasswordField.setName("verifyPasswordField");
        this.changePasswordButton.setName("changePasswordButton");
        this.messageLabel.setName("messageLabel");
        // The button group makes the three radios mutually exclusive.
        this.roleGroup.add(this.userAdminRadio);
        this.roleGroup.add(this.userEngineerRadio);
        this.roleGroup.add(this.userOperatorRadio);
        // Each radio's action command is its displayed role text.
        this.userAdminRadio.setActionCommand(this.userAdminRadio.getText());
        this.userEngineerRadio.setActionCommand(this.userEngineerRadio.getText());
        this.userOperatorRadio.setActionCommand(this.userOperatorRadio.getText());
        this.userAdminRadio.setSelected(true);
        this.verifyPasswordField.setColumns(15);
        this.passwordField.setColumns(15);
        this.verifyPasswordField.setText("");
        this.passwordField.setText("");
        // setLabelFor lets a label's mnemonic move focus: U goes to the admin radio, P to the
        // new-password field and W to the confirmation field.
        this.userNameLabel.setDisplayedMnemonic('U');
        this.userNameLabel.setLabelFor(this.userAdminRadio);
        this.newPasswordLabel.setDisplayedMnemonic('P');
        this.newPasswordLabel.setLabelFor(this.passwordField);
        this.confirmPasswordLabel.setDisplayedMnemonic('W');
        this.confirmPasswordLabel.setLabelFor(this.verifyPasswordField);
        final KeyAdapter keyAdapter = new KeyAdapter() {
            public void keyReleased(final KeyEvent keyEvent) {
                // Enter presses the change button
                if (keyEvent.getKeyCode() == 10) {
                    PasswordChangePanel.getChangeButton(PasswordChangePanel.this).doClick();
                }
            }
        };
        // The Enter handler is also attached to the button below, so Enter submits from either
        // field or from the button.
        this.passwordField.addKeyListener(keyAdapter);
        this.verifyPasswordField.addKeyListener(keyAdapter);
        // Selecting all text on focus means the next keystrokes replace the earlier entry.
        this.passwordField.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent focusEvent) {
                PasswordChangePanel.getPasswordField(PasswordChangePanel.this).selectAll();
            }
        });
        this.verifyPasswordField.addFocusListener(new FocusAdapter() {
            public void focusGained(final FocusEvent focusEvent) {
                PasswordChangePanel.getVerifyField(PasswordChangePanel.this).selectAll();
            }
        });
        // After every key release the button's enabled state is recomputed, so it turns on as soon
        // as both fields hold text.
        final KeyAdapter keyAdapter2 = new KeyAdapter() {
            public void keyReleased(final KeyEvent keyEvent) {
                super.keyReleased(keyEvent);
                PasswordChangePanel.refreshSubmitState(PasswordChangePanel.this);
            }
        };
        this.passwordField.addKeyListener(keyAdapter2);
        this.verifyPasswordField.addKeyListener(keyAdapter2);
        // Button clicks reach actionPerformed, which calls submitPassword.
        this.changePasswordButton.addActionListener(this);
        this.changePasswordButton.addKeyListener(keyAdapter);
        final JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // The inner panel puts the user-name label at column 0 of row 0 and stacks the three
        // radios in column 1, rows 0 to 2.
        panel.add(this.userNameLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 17, 0, new Insets(0, 0, 0, 12), 0, 0));
        panel.add(this.userAdminRadio, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(this.userEngineerRadio, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(this.userOperatorRadio, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // A single space keeps the label's height reserved before any message is shown.
        this.messageLabel.setText(" ");
        this.editPanel = new JPanel();
        this.editPanel.setLayout(new GridBagLayout());
        this.editPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Edit Passwords"), BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        // The rows used are 0, 3, 5, 7 and 8. GridBagLayout gives empty rows no height, so the
        // spacing between them comes only from the insets.
        this.editPanel.add(panel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, 18, 3, new Insets(0, 0, 12, 0), 0, 0));
        this.editPanel.add(this.newPasswordLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        this.editPanel.add(this.passwordField, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        this.editPanel.add(this.confirmPasswordLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        this.editPanel.add(this.verifyPasswordField, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
        // The button spans both columns and is anchored NORTHEAST, which places it at the right
        // edge.
        this.editPanel.add(this.changePasswordButton, new GridBagConstraints(0, 7, 2, 1, 0.0, 0.0, 12, 0, new Insets(18, 0, 0, 0), 0, 0));
        this.editPanel.add(this.messageLabel, new GridBagConstraints(0, 8, 2, 1, 0.0, 0.0, 18, 2, new Insets(12, 0, 0, 0), 0, 0));
    }

    public boolean passwordsMatch() {
        // Compares the contents as Strings; two empty fields count as matching.
        return new String(this.passwordField.getPassword()).equals(new String(this.verifyPasswordField.getPassword()));
    }

    /**
     * Throws IllegalStateException unless both fields hold the same text, so callers check
     * passwordsMatch first.
     */
    public String getNewPassword() {
        final String s;
        if (this.passwordsMatch()) {
            s = new String(this.passwordField.getPassword());
        } else {
            throw new IllegalStateException("Password not verified!");
        }
        return s;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        // The button submits. Any radio clears the fields, so text typed for one role cannot be
        // sent under another.
        if (actionEvent.getSource() == this.changePasswordButton) {
            this.submitPassword();
        } else if (actionEvent.getSource() instanceof JRadioButton) {
            this.resetFields();
        }
    }

    private void updateSubmitState() {
        // Enabled only when both fields are non-empty; whether they match is checked only at
        // submit.
        this.changePasswordButton.setEnabled(this.passwordField.getPassword().length > 0 && this.verifyPasswordField.getPassword().length > 0);
    }

    public void resetFields() {
        this.passwordField.setText("");
        this.verifyPasswordField.setText("");
        this.updateSubmitState();
    }

    public Access getSelectedRole() {
        // The radios are checked in a fixed order, and ADMIN is returned if none is selected.
        if (this.userAdminRadio.isSelected()) {
            return Access.ADMIN;
        }
        if (this.userEngineerRadio.isSelected()) {
            return Access.ENGINEER;
        }
        if (this.userOperatorRadio.isSelected()) {
            return Access.OPERATOR;
        }
        return Access.ADMIN;
    }

    /**
     * These static accessors give the anonymous listeners above access to the private fields.
     */
    public static JButton getChangeButton(PasswordChangePanel passwordChangePanel) {
        return passwordChangePanel.changePasswordButton;
    }
    public static JPasswordField getPasswordField(PasswordChangePanel passwordChangePanel) {
        return passwordChangePanel.passwordField;
    }
    public static JPasswordField getVerifyField(PasswordChangePanel passwordChangePanel) {
        return passwordChangePanel.verifyPasswordField;
    }
    public static void refreshSubmitState(PasswordChangePanel passwordChangePanel) {
        passwordChangePanel.updateSubmitState();
    }

    static {
        // The same key is reported by getItems and used in bind to look up the service.
        PAGE_KEY = new PropertyKey(CertificateKeys.PASSWORDS, BindingTypes.SERVICE);
    }
}
