/*
 * Edits a transmitter's power setting and its mute flag. The allowed range comes from a
 * RangeListener, and readiness comes from a ReadyState. canRun stores whether the transmitter is
 * ready and connected, and most getters and setters assert that stored flag. Each reset and each
 * event copies the minimum and maximum from the source. When either changes, it calls
 * stopWithState, passing whether the minimum moved. Every setter stores its value, then calls
 * stopWithState(true). setLimit also logs the new power.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class TxPowerEditor extends BaseView implements DecimalSettings, TxPowerSettings {
    private final NumberRange powerValue;
    private final ReadyState transmitter;
    private final RangeListener source;

    private DecimalFormat format = null;
    private boolean muteEditable = false;
    private boolean muted = false;

    private boolean available;

    public TxPowerEditor(String option, ReadyState optical,
                         RangeListener laser, NamedSource map) {
        super(map);
        Preconditions.checkNotNull(optical, laser);
        transmitter = optical;
        source = laser;
        addDependency(transmitter);
        addDependency(laser);
        // Each BigDecimal has scale 1, giving 0.0 to 4.0 in steps of 0.1 until the source's range
        // replaces the bounds.
        powerValue =
                new NumberRange(new BigDecimal(BigInteger.valueOf(0L), 1),
                        new BigDecimal(BigInteger.valueOf(40L), 1),
                        new BigDecimal(BigInteger.valueOf(1L), 1), 1,
                        true);
        // One forced decimal makes 3 print as 3.0 and 2.25 print with a single decimal.
        initFormat();
        // The range source's changes are heard as well: they bring the power range.
        addChangeSource((ChangeSource) source);
    }

    public void onReset() {
        super.onReset();
        // The range is resynced after the superclass reset, so the reset state gets the source's
        // current bounds.
        syncFromSource();
    }

    public void handleEvent(NamedValueEvent evt) {
        // Syncing before the superclass call means later handling sees the updated range.
        syncFromSource();
        super.handleEvent(evt);
    }

    public boolean isFixed() {
        return available;
    }

    public void setLimit(BigDecimal value) {
        assertEnabled();
        powerValue.setValue(value);
        onLog("tx power = " + value);
        stopWithState(true);
    }

    public BigDecimal getMinimum() {
        assertEnabled();
        return powerValue.getMinimum();
    }

    public BigDecimal getMaximum() {
        assertEnabled();
        return powerValue.getMaximum();
    }

    public BigDecimal getValue() {
        assertEnabled();
        return powerValue.getValue();
    }

    public DecimalFormat getFormat() {
        assertEnabled();
        return format;
    }

    public boolean isEnabled() {
        assertEnabled();
        return muted;
    }

    public boolean isMuteEditable() {
        return muteEditable;
    }

    public void setEnabled(boolean enabled) {
        assertEnabled();

        // Setting the flag throws unless setMuteEditable(true) was called first.
        if (!(isMuteEditable())) {
            throw new IllegalStateException("Tx Factory Mute is not editable!");
        }

        muted = enabled;
        stopWithState(true);
    }

    public BigDecimal getStep() {
        assertEnabled();
        return powerValue.getStep();
    }

    public void setPowerPrecision(BigDecimal value, int step) {
        powerValue.setPrecision(value, step);
        stopWithState(true);
    }

    public void setMuteEditable(boolean editable) {
        muteEditable = editable;
        // Making mute editable clears the mute; making it fixed forces it on.
        muted = !(editable);
        stopWithState(true);
    }

    public boolean canRun() {
        // The result is stored in available, which isFixed and every assertEnabled check read
        // later.
        available = transmitter.isReady() && transmitter.isConnected();
        return available;
    }

    private void syncFromSource() {
        assert source.isReady();
        // The old minimum is captured first so a change can be told apart. For example, 0.0
        // becoming -2.0 calls stopWithState(true), while a change to the maximum alone calls
        // stopWithState(false).
        BigDecimal minPower = powerValue.getMinimum();
        boolean updatedValues = syncValues();
        boolean minChanged = !(powerValue.getMinimum().equals(minPower));

        if ((updatedValues) || (minChanged)) {
            stopWithState(minChanged);
        }
    }

    private boolean syncValues() {
        BigDecimal min = source.getMinValue();
        BigDecimal max = source.getMaxValue();
        boolean changed = false;

        // BigDecimal.equals also compares scale, so 4.0 against 4.00 counts as a change and is
        // copied.
        if (!(powerValue.getMinimum().equals(min))) {
            powerValue.setMinimum(min);
            changed = true;
        }

        if (!(powerValue.getMaximum().equals(max))) {
            powerValue.setMaximum(max);
            changed = true;
        }

        return changed;
    }

    private void initFormat() {
        format = new DecimalFormat();
        format.applyPattern("#0.#");
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
    }

    private void assertEnabled() {
        // The check runs only with assertions enabled; otherwise calls go ahead whatever canRun
        // last found.
        assert isFixed();
    }
}
