/*
 * Applies module callbacks to a ProtectionConfigPanel's controls through its static accessors. The
 * power callback toggles the checkbox's enabled state, the enabled callback sets its check mark
 * and the configuration controls, the locked callback chooses the role, and the two address
 * callbacks fill the IP fields.
 */
package unnamed;

import javax.swing.JTextField;

/**
 * Reflects changes of the protection unit in the controls of a
 * {@link ProtectionConfigPanel}.
 */
public class ProtectionModelListener implements ProtectionListener {

    private final ProtectionConfigPanel owner;

    ProtectionModelListener(ProtectionConfigPanel owner) {
        this.owner = owner;
    }

    public void onPowerChanged(boolean on) {
        ProtectionConfigPanel.getEnabler(owner).updateComponent(
            ProtectionConfigPanel.getEnableCheckBox(owner), on);
    }

    public void onEnabled(boolean enabled) {
        // setSelected fires no ActionEvent, so the handler does not push this value back, and the
        // configuration controls are enabled here directly.
        ProtectionConfigPanel.getEnableCheckBox(owner).setSelected(enabled);
        ProtectionConfigPanel.setControlsEnabledFor(owner, enabled);
    }

    public void onProperty(ProtectionType protectionType) {
        ProtectionConfigPanel.getProtectionTypeCombo(owner).setSelectedItem(protectionType);
    }

    public void onLocked(boolean locked) {
        // Locked maps to "Primary Unit". The partner text is recomputed here so that it matches
        // even while the panel listeners are detached.
        ProtectionConfigPanel.getThisUnitCombo(owner).setSelectedItem(
            locked ? "Primary Unit" : "Secondary Unit");
        ProtectionConfigPanel.refreshPartnerText(owner);
    }

    public void onRemoved(IpAddress address) {
        setAddressText(ProtectionConfigPanel.getThisIpField(owner), address);
    }

    public void onAdded(IpAddress address) {
        setAddressText(ProtectionConfigPanel.getPartnerIpField(owner), address);
    }

    /**
     * Shows the address, or "Unknown" when there is none.
     */
    private void setAddressText(JTextField field, IpAddress address) {
        if (address == null) {
            field.setText("Unknown");
        } else {
            field.setText(address.toString());
        }
    }
}
