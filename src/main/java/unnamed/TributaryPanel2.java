/*
 * Lays out a one-row form with a mode combo, a tributary type combo and a read-only bus type
 * value, then keeps it in step with a PortModel through refresh. The constructor registers an icon
 * per ValidityCheckResultType on the type renderer, sets labels, mnemonics and fonts, and places
 * everything in a GridBagLayout. Spacers in row 1 set minimum column widths. refresh swaps in the
 * model's combo models only when they differ, hides the mode controls when there is at most one
 * mode, and shows or hides the bus type depending on the model's family.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class TributaryPanel2 extends DisableablePanel {
    private final JLabel modeLabel = new JLabel();
    private final JLabel tributariesLabel = new JLabel();
    private final EditableComboBox modeCombo = new EditableComboBox();
    private final EditableComboBox typeCombo = new EditableComboBox();
    private final JLabel busTypeLabel = new JLabel();
    private final JLabel busTypeValueLabel = new JLabel();
    private final ValidityCellRenderer typeRenderer = new ValidityCellRenderer();

    public TributaryPanel2() {
        // Each ValidityCheckResultType gets its own icon so the renderer can mark every type entry with its
        // status.
        typeRenderer.registerIcon(ValidityCheckResultType.TRANSPARENT, IconLoader.loadIcon(this, "transparent24.gif"));
        typeRenderer.registerIcon(ValidityCheckResultType.INCOMPATIBLE_CIRCUIT_TYPE, IconLoader.loadIcon(this, "incompatible_circuit_type.gif"));
        typeRenderer.registerIcon(ValidityCheckResultType.NOT_LICENSED, IconLoader.loadIcon(this, "not_licensed.gif"));
        // setLabelFor ties each label's mnemonic to the combo it labels, so M moves focus to the
        // mode combo and R to the tributary combo.
        modeLabel.setDisplayedMnemonic('M');
        modeLabel.setLabelFor(modeCombo);
        modeLabel.setText("Mode:");
        tributariesLabel.setDisplayedMnemonic('R');
        tributariesLabel.setLabelFor(typeCombo);
        tributariesLabel.setText("Tributaries");
        modeCombo.setName("TribModeCombo");
        modeCombo.setFont(Fonts.getValueFont());
        typeCombo.setName("TribTypeCombo");
        // Only the type combo gets the validity renderer, so only its entries show the registered
        // icons.
        typeCombo.setRenderer(typeRenderer);
        busTypeLabel.setText("Bus Type:");
        busTypeValueLabel.setFont(Fonts.getValueFont());
        // The text sits to the left of the icon, so an icon set in refresh appears after the bus
        // type text.
        busTypeValueLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        setLayout(new GridBagLayout());
        // Row 0 holds six cells in columns 0 to 5: label, combo, label, combo, label, value. A
        // right inset of 12 separates each label from its control, and 24 separates one group from
        // the next.
        add(modeLabel, new GridBagConstraints(
                0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12), 0, 0));
        add(modeCombo, new GridBagConstraints(
                1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 24), 0, 0));
        add(tributariesLabel, new GridBagConstraints(
                2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12), 0, 0));
        add(typeCombo, new GridBagConstraints(
                3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 24), 0, 0));
        // Spacers in row 1 have no weight. Their ipadx padding gives the column above them a
        // minimum width, here 125 for the type combo column.
        add(new Spacer(), new GridBagConstraints(
                3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 125, 0));
        add(busTypeLabel, new GridBagConstraints(
                4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 12), 0, 0));
        add(busTypeValueLabel, new GridBagConstraints(
                5, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 12), 0, 0));
        // Gives the bus type value column a minimum width through 55 pixels of padding.
        add(new Spacer(), new GridBagConstraints(
                5, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 55, 0));
        add(new Spacer(), new GridBagConstraints(
                3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 90, 0));
    }

    public void refresh(PortModel portModel) {
        ComboBoxModel model = portModel.getStatusModel();
        // Models are compared by identity, so setModel and the visibility update run only when the
        // port model returns a different ComboBoxModel object. With one mode or none, the mode
        // label and combo are hidden.
        if (modeCombo.getModel() != model) {
            modeCombo.setModel(model);
            boolean multipleModes = model.getSize() > 1;
            modeLabel.setVisible(multipleModes);
            modeCombo.setVisible(multipleModes);
        }

        if (typeCombo.getModel() != portModel.getChannelModel()) {
            typeCombo.setModel(portModel.getChannelModel());
        }
        // The tooltip follows the current selection on every refresh, even when the model is
        // unchanged.
        ValidityCellRenderer.setTooltip(typeCombo, typeCombo.getSelectedItem());

        CapacitySetting family = portModel.getFamily();
        // No family means no bus type, so both the label and the value are hidden.
        if (family == null) {
            busTypeValueLabel.setVisible(false);
            busTypeLabel.setVisible(false);
        } else {
            // A locked port shows only the family text. Otherwise the value carries the
            // incompatible icon, with the first incompatible message as its tooltip.
            if (portModel.isLocked()) {
                busTypeValueLabel.setIcon(null);
                busTypeValueLabel.setToolTipText(null);
            } else {
                busTypeValueLabel.setIcon(IconLoader.loadIcon(this, "incompatible_circuit_type.gif"));
                busTypeValueLabel.setToolTipText(DefaultStyle.incompatible.getMessages()[0]);
            }
            busTypeValueLabel.setText(family.toString());
            busTypeValueLabel.setVisible(true);
            busTypeLabel.setVisible(true);
        }
    }

}
