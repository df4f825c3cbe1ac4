/*
 * Holds the ATPC settings in memory and checks each new value against bounds taken from the Tx
 * power settings or from the other fields. It depends on the module and the Tx power settings, and
 * runs only while the module is ready and connected. The setters compare with compareTo, so 10 and
 * 10.00 count as equal and cause no stopWithState call.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The ATPC settings of a radio link. The powers ATPC may use lie within the Tx power range of the
 * link, the lowest no higher than the highest; the target fade margin lies within the adjustment
 * range. Every real change calls stopWithState(true).
 */
public class AgcMonitor extends BaseView implements AtpcSettings {
    private final ReadyState module;
    private final TxPowerSettings txPower;

    /**
     * Every setting starts off or at zero until something sets it.
     */
    private boolean atpcEnabled = false;
    private boolean targetFadeEnabled = false;
    private BigDecimal maxPower = BigDecimal.ZERO;
    private BigDecimal minPower = BigDecimal.ZERO;
    private BigDecimal targetFadeMargin = BigDecimal.ZERO;
    private BigDecimal minAdjustment = BigDecimal.ZERO;
    private BigDecimal maxAdjustment = BigDecimal.ZERO;

    public AgcMonitor(String name, ReadyState module, TxPowerSettings txPower, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(module, txPower);
        this.module = module;
        this.txPower = txPower;
        // addDependency and addChangeSource cast their arguments, so module and txPower must be
        // StateListener2 and txPower must also be a ChangeSource, or construction throws
        // ClassCastException.
        addDependency(this.module);
        addDependency(this.txPower);
        addChangeSource(this.txPower);
    }

    public boolean canRun() {
        return module.isReady() && module.isConnected();
    }

    public boolean isAtpcEnabled() {
        return atpcEnabled;
    }

    public void setAtpcEnabled(boolean enabled) {
        if (atpcEnabled != enabled) {
            atpcEnabled = enabled;
            stopWithState(true);
        }
    }

    public boolean isAtpcActive() {
        // ATPC counts as active when the Tx power setting reports fixed, whatever atpcEnabled
        // holds.
        return txPower.isFixed();
    }

    public BigDecimal getMaxPower() {
        return maxPower;
    }

    public void setMaxPower(BigDecimal power) {
        // The maximum is checked only against the Tx power limits, not against minPower.
        checkRange(power, getMinPowerLimit(), getMaxPowerLimit());
        if (maxPower.compareTo(power) != 0) {
            maxPower = power;
            stopWithState(true);
        }
    }

    public BigDecimal getMaxPowerLimit() {
        return txPower.getMaximum();
    }

    public BigDecimal getMinPowerLimit() {
        return txPower.getMinimum();
    }

    public BigDecimal getMinPower() {
        return minPower;
    }

    public void setMinPower(BigDecimal power) {
        // The upper bound is the current maxPower, so raising both values needs the maximum first.
        // With maxPower still 0, setMinPower(5) throws, while setMaxPower(15) followed by
        // setMinPower(5) passes if the limits allow it.
        checkRange(power, getMinPowerLowerBound(), getMinPowerUpperBound());
        if (minPower.compareTo(power) != 0) {
            minPower = power;
            stopWithState(true);
        }
    }

    public BigDecimal getMinPowerUpperBound() {
        return maxPower;
    }

    public BigDecimal getMinPowerLowerBound() {
        return txPower.getMinimum();
    }

    /**
     * Changing a bound neither rechecks the current margin nor calls stopWithState.
     */
    public void setMaxAdjustment(BigDecimal margin) {
        Preconditions.checkNotNull(margin);
        maxAdjustment = margin;
    }

    public void setMinAdjustment(BigDecimal margin) {
        Preconditions.checkNotNull(margin);
        minAdjustment = margin;
    }

    /**
     * The margin moves in steps of step, shown with scale decimal places. Nothing here reads the
     * step, so it is not kept; only a null step is refused.
     */
    public void setAdjustmentStep(BigDecimal step, int scale) {
        Preconditions.checkNotNull(step);
    }

    public BigDecimal getTargetFadeMargin() {
        return targetFadeMargin;
    }

    public void setTargetFadeMargin(BigDecimal margin) {
        // Both adjustment bounds start at zero, so until they are set only a margin of 0 passes.
        checkRange(margin, getTargetFadeMarginLowerBound(), getTargetFadeMarginUpperBound());
        if (targetFadeMargin.compareTo(margin) != 0) {
            targetFadeMargin = margin;
            stopWithState(true);
        }
    }

    public BigDecimal getTargetFadeMarginUpperBound() {
        return maxAdjustment;
    }

    public BigDecimal getTargetFadeMarginLowerBound() {
        return minAdjustment;
    }

    public void setTargetFadeEnabled(boolean enabled) {
        if (targetFadeEnabled != enabled) {
            targetFadeEnabled = enabled;
            stopWithState(true);
        }
    }

    private static void checkRange(BigDecimal value, BigDecimal low, BigDecimal high) {
        Preconditions.checkNotNull(value);
        // Both ends are inclusive: a value equal to low or to high is accepted.
        if (value.compareTo(low) < 0 || value.compareTo(high) > 0) {
            throw new IllegalArgumentException(value + " is outside " + low + " to " + high);
        }
    }
}
