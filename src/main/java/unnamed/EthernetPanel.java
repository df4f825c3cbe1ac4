/*
 * Mirrors a Metrics model in five combo boxes and one read-only label. bind chooses the model, and
 * onChange and onRefresh copy its values into the controls through loadControls. A user's choice
 * reaches applyControl through one shared listener, which writes that single value to the model
 * and marks the panel dirty. The loading flag is shared between these two paths, and setWaitCursor
 * decides whether the combos can be used at all.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * STM settings of the SDH multiplexer card (538-542, 554). On a multiplexed tributary the settings
 * of its primary card are shown.
 */
public class EthernetPanel extends ConfigurablePanel {
    /**
     * Both keys ask for a TABLE_VIEW binding; this one is the default type and the next one is the
     * primary type.
     */
    private static final PropertyKey cardKey = new PropertyKey(CertificateKeys.TABLE_VIEW, BindingTypes.DEFAULT);
    private static final PropertyKey primaryKey = new PropertyKey(CertificateKeys.TABLE_VIEW, BindingTypes.PRIMARY);

    private Metrics model;
    /** Set while the controls are filled from the model, so that filling them changes nothing. */
    private boolean loading = false;

    final JComboBox modeCombo = new JComboBox(new Object[] {Baseline.TERMINAL, Baseline.ADD_DROP});
    final JComboBox mediaCombo = new JComboBox(new Object[] {Limit.ELECTRICAL, Limit.OPTICAL});
    final JComboBox frameCombo = new JComboBox(new Object[] {FrameType.SDH, FrameType.SONET});
    final JComboBox transportCombo = new JComboBox(new Object[] {TransportMode.NO_PORTS, TransportMode.ONE_PORT, TransportMode.SIX_PORTS});
    final JComboBox thresholdCombo = new JComboBox();
    final JLabel transceiverValue = new JLabel();
    private final JLabel[] labels = new JLabel[] {new JLabel("STM operation mode:"), new JLabel("STM media type:"),
            new JLabel("STM frame type:"), new JLabel("NMS transport mode:"), new JLabel("Signal degrade threshold:"),
            new JLabel("Optical transceiver type:")};

    public EthernetPanel() {
        buildLayout();
        // One listener serves all five combos, and applyControl tells them apart by the event
        // source.
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // setSelectedItem, removeAllItems, addItem and setSelectedIndex in loadControls
                // all fire action events. Without this check, filling the controls would write
                // each value straight back to the model and mark the panel dirty.
                if (!loading && model != null) {
                    applyControl(e.getSource());
                }
            }
        };
        modeCombo.addActionListener(listener);
        mediaCombo.addActionListener(listener);
        frameCombo.addActionListener(listener);
        transportCombo.addActionListener(listener);
        thresholdCombo.addActionListener(listener);
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {cardKey, primaryKey};
    }

    public void bind(BindingMap bindings) {
        applyBindings(bindings);
        ChangeSource card = bindings.get(cardKey);
        // The card binding wins, and the primary binding is used only when the card binding is
        // null. If both are missing, model stays null, loadControls does nothing and setWaitCursor
        // keeps the combos disabled.
        model = (Metrics) (card != null ? card : bindings.get(primaryKey));
    }

    public void onChange(Event source, NamedValueEvent change) {
        loadControls();
    }

    public void onRefresh() {
        loadControls();
    }

    public void setWaitCursor(boolean enabled) {
        super.setWaitCursor(enabled);
        // Only the five combos are switched; the transceiver label is never an input.
        boolean editable = enabled && model != null;
        modeCombo.setEnabled(editable);
        mediaCombo.setEnabled(editable);
        frameCombo.setEnabled(editable);
        transportCombo.setEnabled(editable);
        thresholdCombo.setEnabled(editable);
    }

    private void applyControl(Object control) {
        if (control == modeCombo) {
            model.setRange((Baseline) modeCombo.getSelectedItem());
        } else if (control == mediaCombo) {
            model.setUnit((Limit) mediaCombo.getSelectedItem());
        } else if (control == frameCombo) {
            model.setFormat((FrameType) frameCombo.getSelectedItem());
        } else if (control == transportCombo) {
            model.setScale((TransportMode) transportCombo.getSelectedItem());
        } else if (control == thresholdCombo && thresholdCombo.getSelectedIndex() >= 0) {
            // The combo holds one formatted item per sample, in getSamples order, so item 2 stands
            // for getSamples()[2].
            model.setLimitValue(model.getSamples()[thresholdCombo.getSelectedIndex()]);
        }
        markDirty();
    }

    private void loadControls() {
        if (model == null) {
            return;
        }
        loading = true;
        try {
            modeCombo.setSelectedItem(model.getRange());
            mediaCombo.setSelectedItem(model.getUnit());
            frameCombo.setSelectedItem(model.getFormat());
            transportCombo.setSelectedItem(model.getScale());
            BigDecimal[] samples = model.getSamples();
            // The threshold choices are rebuilt on every load, because the sample list comes from
            // the model each time.
            thresholdCombo.removeAllItems();
            for (int i = 0; i < samples.length; i++) {
                thresholdCombo.addItem(model.getDecimalFormat().format(samples[i]));
                // BigDecimal.equals also compares scale, so 1.0 does not match 1.00. If no sample
                // matches, the first item added stays selected, because the default combo model
                // selects the first element added to an empty list.
                if (samples[i].equals(model.getLimitValue())) {
                    thresholdCombo.setSelectedIndex(i);
                }
            }
            transceiverValue.setText(model.getDisplayFormat().toString());
        } finally {
            // Runs even if a model getter throws, so later user choices are not ignored.
            loading = false;
        }
    }

    private void buildLayout() {
        modeCombo.setName("StmModeCombo");
        mediaCombo.setName("StmMediaCombo");
        frameCombo.setName("StmFrameCombo");
        transportCombo.setName("NmsTransportCombo");
        thresholdCombo.setName("DegradeThresholdCombo");
        setLayout(new GridBagLayout());
        java.awt.Component[] fields = new java.awt.Component[] {modeCombo, mediaCombo, frameCombo, transportCombo,
                thresholdCombo, transceiverValue};
        // labels[i] pairs with fields[i]: row i gets the label in column 0 and the control in
        // column 1.
        for (int i = 0; i < fields.length; i++) {
            labels[i].setLabelFor(fields[i]);
            add(labels[i], new GridBagConstraints(0, i, 1, 1, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
            add(fields[i], new GridBagConstraints(1, i, 1, 1, 0, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        }
        // The spacer's weight of 1 takes up all the spare room, which keeps the rows packed at the
        // top left.
        add(new Spacer(), new GridBagConstraints(99, 99, 1, 1, 1, 1, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The controls stay disabled until a loaded model enables them.
        modeCombo.setEnabled(false);
        mediaCombo.setEnabled(false);
        frameCombo.setEnabled(false);
        transportCombo.setEnabled(false);
        thresholdCombo.setEnabled(false);
    }
}
