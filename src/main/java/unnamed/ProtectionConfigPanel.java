/*
 * Swing panel that edits a ProtectionModule's unit protection: whether it is enabled, this unit's
 * primary or secondary role, and the protection type. Data flows both ways. ActionHandler pushes
 * control edits into the module, and the ProtectionModelListener registered on the module writes
 * module changes back into the controls through the static accessors. bind must run before
 * onChange, updateView or any handled action, because they all dereference the module. All
 * controls sit in one ValidityGroup that starts disabled and is enabled only while the module
 * reports that it is ready.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel for enabling unit protection and choosing the unit role and the
 * protection type.
 */
public class ProtectionConfigPanel extends ConfigurablePanel {
    /**
     * Null until bind runs. onChange, syncEnabled, updateView and the action handler all dereference
     * it, so they require bind first.
     */
    private ProtectionModule protectionUnit = null;

    /**
     * Key under which bind looks up the module, and the only item that getItems reports.
     */
    private static final PropertyKey protectionKey =
        new PropertyKey(CertificateKeys.PROTECTION_UNIT, BindingTypes.PROTECTION);

    /**
     * Holds every control so that syncEnabled can enable or disable them together, while
     * setControlsEnabled and the bridge update single members through it.
     */
    private final ValidityGroup enabler = new ValidityGroup();
    private final JLabel unavailableLabel = new JLabel();
    private final JCheckBox enableCheckBox = new JCheckBox();
    private final JLabel thisUnitLabel = new JLabel();
    private final JTextField thisIpField = new JTextField();
    private final JComboBox thisUnitCombo = new JComboBox();
    private final JLabel partnerUnitLabel = new JLabel();
    private final JTextField partnerIpField = new JTextField();
    private final JTextField partnerUnitField = new JTextField();
    private final JLabel protectionTypeLabel = new JLabel();
    private final JComboBox protectionTypeCombo = new JComboBox();
    /**
     * One handler instance is shared by all four controls, so the add and remove calls always
     * detach exactly what was attached.
     */
    private final ActionHandler listener = new ActionHandler();
    /**
     * Created once here, but registered on the module only in updateView.
     */
    private final ProtectionModelListener bridge = new ProtectionModelListener(this);
    /**
     * Assigned in buildUi; updateView shows it only while the module is active.
     */
    private JPanel configPanel;

    public ProtectionConfigPanel() {
        buildUi();
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] { protectionKey };
    }

    /**
     * The unit is set before applyBindings so that protectionUnit is non-null afterwards. setUnit
     * rejects a model whose protection entry is null.
     */
    public void bind(BindingMap model) {
        // The cast assumes the binding map stores a ProtectionModule under protectionKey; any
        // other type throws ClassCastException before anything is bound.
        setUnit((ProtectionModule) model.get(protectionKey));
        applyBindings(model);
    }

    private void setUnit(ProtectionModule protectionUnit) {
        Preconditions.checkNotNull(protectionUnit);
        this.protectionUnit = protectionUnit;
    }

    /**
     * Availability is resynced on every change event, whatever its source, but the view is
     * refreshed only for events that come from the bound module.
     */
    public void onChange(Event source, NamedValueEvent info) {
        syncEnabled();
        if (source == protectionUnit) {
            updateView();
        }
    }

    private void updateView() {
        // Until the module is ready nothing is shown or registered, so the bridge is attached only
        // once an event arrives from a ready module.
        if (!protectionUnit.isReady()) {
            return;
        }
        // Show either the configuration or the "not available" notice.
        final boolean active = protectionUnit.isActive();
        unavailableLabel.setVisible(!active);
        configPanel.setVisible(active);
        // Panel listeners are detached while the bridge is added, so if registering makes the
        // bridge set controls, those changes are not echoed back to the module as user edits;
        // addListeners reattaches them afterwards.
        removeListeners();
        protectionUnit.addListener(bridge);
        addListeners();
    }

    /**
     * Enable the protection group based on availability.
     */
    private void syncEnabled() {
        // Requires bind to have set the unit.
        enabler.setGroupEnabled(protectionUnit.isReady());
    }

    public void onRefresh() {
        // Listeners go back on before the superclass refresh, and onUpdate takes them off before
        // its superclass call, so control changes made during an update are not pushed into the
        // module as edits.
        addListeners();
        super.onRefresh();
    }

    public void onUpdate() {
        removeListeners();
        enabler.stopEditingAll();
        super.onUpdate();
    }

    public void setWaitCursor(boolean wait) {
        super.setWaitCursor(wait);
        enabler.setGroupVisible(wait);
    }

    /**
     * Called from onRefresh and updateView; the attached handler dereferences protectionUnit, so
     * an action fired before bind would fail.
     */
    private void addListeners() {
        // Removing first keeps each listener registered only once.
        removeListeners();
        enableCheckBox.addActionListener(listener);
        thisUnitCombo.addActionListener(listener);
        partnerUnitField.addActionListener(listener);
        protectionTypeCombo.addActionListener(listener);
    }

    private void removeListeners() {
        enableCheckBox.removeActionListener(listener);
        thisUnitCombo.removeActionListener(listener);
        partnerUnitField.removeActionListener(listener);
        protectionTypeCombo.removeActionListener(listener);
    }

    /**
     * Runs once from the constructor. The controls start disabled through the group, and the
     * bridge fills in their values later.
     */
    private void buildUi() {
        enabler.add(unavailableLabel);
        enabler.add(enableCheckBox);

        enabler.add(thisUnitCombo);
        enabler.add(partnerUnitField);
        enabler.add(protectionTypeLabel);
        enabler.add(protectionTypeCombo);
        enabler.add(thisUnitLabel);
        enabler.add(thisIpField);
        enabler.add(partnerUnitLabel);
        enabler.add(partnerIpField);
        enabler.setGroupEnabled(false);
        unavailableLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
        unavailableLabel.setText("Unit protection is not available.");
        enableCheckBox.setText("Enable Unit Protection");
        enableCheckBox.setMnemonic('n');
        enableCheckBox.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 2));
        enableCheckBox.setName("enableProtectionCheck");
        // These exact literals are also compared in isPrimarySelection and set by
        // ProtectionModelListener.onLocked, so renaming one means renaming all three uses.
        thisUnitCombo.setModel(new DefaultComboBoxModel(new Object[] { "Primary Unit",
            "Secondary Unit", }));
        thisUnitCombo.setName("thisUnitCombo");
        thisUnitCombo.setFont(Fonts.getComboFont());
        partnerUnitField.setName("partnerUnitCombo");
        // The partner role is derived from this unit's role in updatePartnerText, so this field
        // only displays it.
        partnerUnitField.setEditable(false);
        partnerUnitField.setMargin(new Insets(2, 2, 2, 0));
        thisUnitLabel.setText("This Unit:");
        thisUnitLabel.setDisplayedMnemonic('U');
        thisUnitLabel.setLabelFor(thisUnitCombo);
        thisIpField.setColumns(10);
        thisIpField.setEditable(false);
        thisIpField.setName("thisIpAddressField");
        thisIpField
            .setToolTipText("This Unit IP address is set on the Networking Configuration screen");
        partnerUnitLabel.setText("Partner Unit:");
        partnerUnitLabel.setDisplayedMnemonic('A');
        partnerUnitLabel.setLabelFor(partnerIpField);
        partnerIpField.setColumns(10);
        partnerIpField.setEditable(false);
        partnerIpField.setName("partnerIpAddressField");
        partnerIpField
            .setToolTipText("The Partner Unit IP address will be automatically set when the protection cable is connected");
        protectionTypeLabel.setText("Protection Type:");
        protectionTypeLabel.setDisplayedMnemonic('P');
        protectionTypeLabel.setLabelFor(protectionTypeCombo);
        // Only the two secondary tributary types are offered; the selected ProtectionType object
        // itself is passed to the module.
        protectionTypeCombo.setModel(new DefaultComboBoxModel(new Object[] {
            ProtectionType.tributaryProtectionSecondary,
            ProtectionType.tributaryAlwaysOnSecondary, }));
        protectionTypeCombo.setName("protectionTypeCombo");
        protectionTypeCombo.setFont(Fonts.getComboFont());
        configPanel = new JPanel();
        configPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
            .createTitledBorder("Protection Configuration"), BorderFactory.createEmptyBorder(12,
            12, 12, 12)));
        configPanel.setLayout(new GridBagLayout());
        // Grid: the checkbox spans columns 0 to 1 on row 0; rows 2 to 4 hold a label, an IP field
        // and a role control; the protection type combo spans columns 1 to 2.
        configPanel.add(enableCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        configPanel.add(thisUnitLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        configPanel.add(thisIpField, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        configPanel.add(thisUnitCombo, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        configPanel.add(partnerUnitLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        configPanel.add(partnerIpField, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 6), 0, 0));
        configPanel.add(partnerUnitField, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        configPanel.add(protectionTypeLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        configPanel.add(protectionTypeCombo, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // The spacer at grid 99,99 takes all the spare weight, which pushes the form into the top
        // left corner.
        configPanel.add(new Spacer(), new GridBagConstraints(99, 99, 2, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());
        // The notice and the configuration panel stack in one column, and updateView makes only
        // one of them visible.
        add(unavailableLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(configPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        add(new Spacer(), new GridBagConstraints(100, 100, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Shows the partner as the opposite role of the selected one.
     */
    private void updatePartnerText() {
        // Example: with "Secondary Unit" selected the partner field shows "Primary Unit", and a
        // null selection also yields "Primary Unit".
        if (isPrimarySelection(thisUnitCombo.getSelectedItem())) {
            partnerUnitField.setText("Secondary Unit");
        } else {
            partnerUnitField.setText("Primary Unit");
        }
    }

    private boolean isPrimarySelection(Object selectedItem) {
        boolean isPrimary = false;
        // Reference comparison matches here because the combo items are the same interned string
        // literal; text that is equal but built elsewhere would count as secondary.
        if (selectedItem == "Primary Unit") {
            isPrimary = true;
        }
        return isPrimary;
    }

    /**
     * Only the configuration controls change. The checkbox keeps its state, so after unchecking it
     * the user can still check it again.
     */
    private void setControlsEnabled(boolean on) {
        enabler.updateComponent(thisUnitLabel, on);
        enabler.updateComponent(thisIpField, on);
        enabler.updateComponent(thisUnitCombo, on);
        enabler.updateComponent(partnerUnitLabel, on);
        enabler.updateComponent(partnerIpField, on);
        enabler.updateComponent(partnerUnitField, on);
        enabler.updateComponent(protectionTypeLabel, on);
        enabler.updateComponent(protectionTypeCombo, on);
    }

    private void pushPrimarySelection() {
        // Primary maps to true and secondary to false in setPowered.
        protectionUnit.setPowered(isPrimarySelection(thisUnitCombo.getSelectedItem()));
    }

    /**
     * The static accessors below let ProtectionModelListener reach the private controls and
     * helpers of a given panel.
     */
    public static JComboBox getThisUnitCombo(ProtectionConfigPanel panel) {
        return panel.thisUnitCombo;
    }

    public static void refreshPartnerText(ProtectionConfigPanel panel) {
        panel.updatePartnerText();
    }

    public static void pushPrimarySelectionFor(ProtectionConfigPanel panel) {
        panel.pushPrimarySelection();
    }

    public static JCheckBox getEnableCheckBox(ProtectionConfigPanel panel) {
        return panel.enableCheckBox;
    }

    public static void setControlsEnabledFor(ProtectionConfigPanel panel, boolean on) {
        panel.setControlsEnabled(on);
    }

    public static ProtectionModule getProtectionUnit(ProtectionConfigPanel panel) {
        return panel.protectionUnit;
    }

    public static JComboBox getProtectionTypeCombo(ProtectionConfigPanel panel) {
        return panel.protectionTypeCombo;
    }

    public static ValidityGroup getEnabler(ProtectionConfigPanel panel) {
        return panel.enabler;
    }

    public static JTextField getThisIpField(ProtectionConfigPanel panel) {
        return panel.thisIpField;
    }

    public static JTextField getPartnerIpField(ProtectionConfigPanel panel) {
        return panel.partnerIpField;
    }

    /**
     * Pushes user edits from the controls to the protection unit.
     */
    private class ActionHandler implements ActionListener, RangeSelectionListener {

        /**
         * A role change updates the partner text before pushing the new role. The checkbox toggles
         * the configuration controls and then either pushes the current role or resets the module.
         * Enter in partnerUnitField matches no branch and is ignored.
         */
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == thisUnitCombo) {
                updatePartnerText();
                pushPrimarySelection();
            } else if (e.getSource() == enableCheckBox) {
                setControlsEnabled(enableCheckBox.isSelected());
                if (enableCheckBox.isSelected()) {
                    pushPrimarySelection();
                } else {
                    // Unchecking clears the module's protection through reset instead of sending a
                    // role.
                    protectionUnit.reset();
                }
            } else if (e.getSource() == protectionTypeCombo) {
                // The cast holds because the combo model contains only ProtectionType constants.
                protectionUnit.setProperty((ProtectionType) protectionTypeCombo.getSelectedItem());
            }
        }

        /**
         * Range changes are accepted but ignored.
         */
        public void onRangeChanged(RangeEvent event) {
        }
    }

}
