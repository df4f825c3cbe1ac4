package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Radio link settings of a plug-in: modulation, capacity and bandwidth, Tx power and factory mute,
 * ATPC, the XPIC polarization and the bands with their T/R spacings. The values are read while all
 * bound models are ready.
 */
public class LinkPanel extends ConfigurablePanel {
    private static final PropertyKey MODULATION_KEY = new PropertyKey(CertificateKeys.MODULATION, BindingTypes.DEFAULT);
    private static final PropertyKey TX_POWER_KEY = new PropertyKey(CertificateKeys.TX_POWER, BindingTypes.DEFAULT);
    private static final PropertyKey BAND_KEY = new PropertyKey(CertificateKeys.BAND_SPACING, BindingTypes.DEFAULT);
    private static final PropertyKey ATPC_KEY = new PropertyKey(CertificateKeys.AGC_MONITOR, BindingTypes.DEFAULT);
    private static final PropertyKey XPIC_KEY = new PropertyKey(CertificateKeys.POLARITY, BindingTypes.DEFAULT);

    private ModulationHolder modulation;
    private CapacityHolder capacity;
    private TxPowerSettings txPower;
    private BandConfig bands;
    private AtpcSettings atpc;
    private ChoiceEditor xpic;

    private final JLabel modulationValue = new JLabel();
    private final JLabel capacityValue = new JLabel();
    private final JLabel bandwidthValue = new JLabel();
    private final LimitedTextField txPowerField = new LimitedTextField();
    private final JLabel txPowerRange = new JLabel();
    private final JCheckBox muteBox = new JCheckBox("Tx Factory Mute");
    private final JLabel bandValue = new JLabel();
    private final JCheckBox atpcBox = new JCheckBox("ATPC Enabled");
    private final LimitedTextField atpcMaxField = new LimitedTextField();
    private final JLabel atpcValues = new JLabel();
    private final JComboBox xpicCombo = new JComboBox();
    /** The Tx power and the ATPC maximum when the caret went into their field. */
    private BigDecimal powerBefore;
    private BigDecimal maximumBefore;

    public LinkPanel() {
        buildLayout();
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[]{MODULATION_KEY, TX_POWER_KEY, BAND_KEY, ATPC_KEY, XPIC_KEY};
    }

    /**
     * One model holds both modulation and capacity.
     */
    public void bind(BindingMap bindings) {
        applyBindings(bindings);
        modulation = (ModulationHolder) bindings.get(MODULATION_KEY);
        capacity = (CapacityHolder) bindings.get(MODULATION_KEY);
        txPower = (TxPowerSettings) bindings.get(TX_POWER_KEY);
        bands = (BandConfig) bindings.get(BAND_KEY);
        atpc = (AtpcSettings) bindings.get(ATPC_KEY);
        xpic = (ChoiceEditor) bindings.get(XPIC_KEY);
        Preconditions.checkNotNull(modulation, txPower);
        Preconditions.checkNotNull(bands, atpc, xpic);
    }

    public void onChange(Event source, NamedValueEvent change) {
        showValues();
    }

    public void onRefresh() {
        showValues();
    }

    public void setWaitCursor(boolean enabled) {
        super.setWaitCursor(enabled);
        txPowerField.setEnabled(enabled);
        muteBox.setEnabled(enabled && txPower != null && txPower.isMuteEditable());
        atpcBox.setEnabled(enabled);
        atpcMaxField.setEnabled(enabled && atpc != null && atpc.isAtpcEnabled());
        xpicCombo.setEnabled(enabled && xpic != null && xpic.isProtected());
    }

    private void showValues() {
        if (modulation == null || !isEnabledState()) {
            return;
        }
        Snapshot snapshot = modulation.getModulation();
        modulationValue.setText(String.valueOf(snapshot.getDevice()));
        bandwidthValue.setText(snapshot.getBandwidth().toPlainString() + " MHz");
        capacityValue.setText(String.valueOf(capacity.getCapacity()));

        // The Tx power part holds values only while its module answers.
        if (txPower.isFixed()) {
            txPowerField.setText(txPower.getFormat().format(txPower.getValue()));
            txPowerRange.setText(txPower.getFormat().format(txPower.getMinimum()) + " to "
                    + txPower.getFormat().format(txPower.getMaximum()) + " dBm");
            muteBox.setSelected(txPower.isEnabled());
        }
        muteBox.setEnabled(txPower.isMuteEditable());

        atpcBox.setSelected(atpc.isAtpcEnabled());
        atpcMaxField.setEnabled(atpc.isAtpcEnabled());
        atpcMaxField.setText(atpc.getMaxPower().toPlainString());
        atpcValues.setText(atpc.isAtpcEnabled() ? "minimum " + atpc.getMinPower().toPlainString()
                + " dBm, target fade margin " + atpc.getTargetFadeMargin().toPlainString() + " dB" : "");
        if (xpicCombo.getModel() != xpic.getChoices()) {
            xpicCombo.setModel(xpic.getChoices());
        }
        xpicCombo.setEnabled(xpic.isProtected());

        // The bands and their spacings are read under the lock the link's thread refills them
        // under (F5), so no band goes between getBands and getSpacings.
        synchronized (bands) {
            bandValue.setText(bands.isConfigured() ? describeBands() : "");
        }
    }

    /** Each band followed by its T/R spacings, e.g. "B1: 266, 311". */
    private String describeBands() {
        StringBuffer text = new StringBuffer();
        ConnectionMode[] all = bands.getBands();
        for (int i = 0; i < all.length; i++) {
            if (i > 0) {
                text.append("; ");
            }
            text.append(all[i]).append(": ");
            BigDecimal[] spacings = bands.getSpacings(all[i]);
            for (int j = 0; j < spacings.length; j++) {
                text.append(j > 0 ? ", " : "").append(spacings[j].toPlainString());
            }
        }
        return text.toString();
    }

    /**
     * Sets the typed power; a value that does not parse or lies outside the range is refused and
     * the power from before the typing shown again.
     */
    private void applyTxPower() {
        boolean taken = false;
        try {
            BigDecimal value = new BigDecimal(txPowerField.getText().trim());
            if (value.compareTo(txPower.getMinimum()) >= 0 && value.compareTo(txPower.getMaximum()) <= 0) {
                txPower.setLimit(value);
                markDirty();
                taken = true;
            }
        } catch (NumberFormatException e) {
            // shown again below
        }
        // A refused text's valid start may have been set as it was typed: the power before again.
        if (!taken && powerBefore != null && powerBefore.compareTo(txPower.getValue()) != 0) {
            txPower.setLimit(powerBefore);
        }
        showValues();
    }

    /**
     * Sets the typed ATPC maximum power; a value the ATPC settings refuse keeps the power from
     * before the typing and gives their reason as the field's tool tip.
     */
    private void applyAtpcMaximum() {
        try {
            atpc.setMaxPower(new BigDecimal(atpcMaxField.getText().trim()));
            atpcMaxField.setToolTipText(null);
            markDirty();
        } catch (IllegalArgumentException e) {
            atpcMaxField.setToolTipText(e.getMessage());
            // A refused text's valid start may have been set as it was typed: the maximum before again.
            if (maximumBefore != null) {
                atpc.setMaxPower(maximumBefore);
            }
        }
        showValues();
    }

    private void buildLayout() {
        txPowerField.setName("TxPowerField");
        txPowerField.setColumns(8);
        // Taken as it is typed, so Send is there at once, on Enter and when the focus leaves the
        // field (so is the ATPC maximum); the field keeps what is typed while it has the focus.
        txPowerField.addRangeSelectionListener(new RangeSelectionListener() {
            public void onRangeChanged(RangeEvent e) {
                applyTxPower();
            }
        });
        muteBox.setName("TxMuteBox");
        muteBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                txPower.setEnabled(muteBox.isSelected());
                markDirty();
            }
        });
        atpcBox.setName("AtpcBox");
        atpcBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                atpc.setAtpcEnabled(atpcBox.isSelected());
                markDirty();
            }
        });
        atpcMaxField.setName("AtpcMaxPowerField");
        atpcMaxField.setColumns(8);
        atpcMaxField.addRangeSelectionListener(new RangeSelectionListener() {
            public void onRangeChanged(RangeEvent e) {
                applyAtpcMaximum();
            }
        });
        FocusAdapter before = new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                powerBefore = txPower.isFixed() ? txPower.getValue() : null;
                maximumBefore = atpc.getMaxPower();
            }
        };
        LimitedTextField[] typed = {txPowerField, atpcMaxField};
        for (int i = 0; i < typed.length; i++) {
            typed[i].setFireOnKeyRelease(true);
            typed[i].setKeepWhileSuppressed(true);
            typed[i].addFocusListener(before);
        }
        xpicCombo.setName("XpicCombo");
        setLayout(new GridBagLayout());
        addRow(0, "Modulation:", modulationValue);
        addRow(1, "Capacity:", capacityValue);
        addRow(2, "Bandwidth:", bandwidthValue);
        addRow(3, "Tx Power (dBm):", txPowerField);
        add(txPowerRange, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 6, 6, 0), 0, 0));
        add(muteBox, new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        addRow(5, "ATPC:", atpcBox);
        addRow(6, "ATPC Maximum Power (dBm):", atpcMaxField);
        add(atpcValues, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 6, 6, 0), 0, 0));
        addRow(7, "XPIC Polarization:", xpicCombo);
        addRow(8, "Band / T/R Spacing (MHz):", bandValue);
        add(new Spacer(), new GridBagConstraints(0, 9, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    private void addRow(int row, String title, java.awt.Component value) {
        add(new JLabel(title), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(value, new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
    }
}
