/*
 * Shows who is logged in and whether the bound security setting is on, in a left-aligned bevelled
 * bar. bind takes both models from the bindings under the keys getItems lists and then calls
 * onChange, so the labels are filled at once; every later change notice refills both labels from
 * the two fields.
 */
package unnamed;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The status bar under the screens: who is logged in and whether the terminal's security is on.
 */
public class EnvironmentBarPanel extends ConfigurablePanel {

    private final JLabel loginLabel = new JLabel();
    private final JLabel securityLabel = new JLabel();
    private LoginSession login;
    private FlagSetting security;

    public EnvironmentBarPanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 12, 2));
        setBorder(BorderFactory.createLoweredBevelBorder());
        setName("EnvironmentBar");
        add(loginLabel);
        add(securityLabel);
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] { ProtectionView.getAccessKey(), ProtectionView.getConditionKey() };
    }

    public void bind(BindingMap bindings) {
        login = (LoginSession) bindings.get(ProtectionView.getAccessKey());
        security = (FlagSetting) bindings.get(ProtectionView.getConditionKey());
        applyBindings(bindings);
        // The nulls are harmless because onChange reads only the fields, never its arguments.
        onChange(null, null);
    }

    public void onChange(Event source, NamedValueEvent change) {
        Access access = login == null ? Access.NONE : login.getAccess();
        loginLabel.setText(access == Access.NONE ? "Not logged in" : "Logged in as " + access);
        // Left blank while the setting is missing or not ready, so an unknown state never reads as
        // "off".
        securityLabel.setText(security == null || !security.isReady() ? ""
                : "Security " + (security.isActive() ? "on" : "off"));
    }
}
