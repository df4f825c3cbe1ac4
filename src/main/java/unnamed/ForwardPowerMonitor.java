package unnamed;

import java.math.BigDecimal;

/**
 * The radio's Tx and Rx frequencies (MHz) and the T/R spacing between them. The Tx frequency may
 * be set within the range the ODU reports, on its step. The model runs once the module is ready;
 * the band, spacing, modulation and Tx band models it is built from are its dependencies.
 */
public class ForwardPowerMonitor extends BaseView {
    private final ReadyState module;

    private BigDecimal txFrequency = BigDecimal.ZERO;
    private BigDecimal rxFrequency = BigDecimal.ZERO;
    private BigDecimal spacing = BigDecimal.ZERO;
    private BigDecimal step = BigDecimal.ZERO;
    private BigDecimal txMinimum = BigDecimal.ZERO;
    private BigDecimal txMaximum = BigDecimal.ZERO;

    public ForwardPowerMonitor(String name, BandConfig bands, ReadyState module, SettingsSource modulation,
            BandValues bandValues, PowerConfig txBand, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(new Object[] { bands, module, modulation, bandValues, txBand });
        this.module = module;
        addDependency(bands);
        addDependency(this.module);
        addDependency(modulation);
        addDependency(bandValues);
        addDependency(txBand);
    }

    public boolean canRun() {
        return module.isReady() && module.isConnected();
    }

    public BigDecimal getTxFrequency() {
        return txFrequency;
    }

    /**
     * Throws IllegalArgumentException for a frequency outside the Tx range or off its step.
     */
    public void setTxFrequency(BigDecimal frequency) {
        Preconditions.checkNotNull(frequency);
        if (frequency.compareTo(txMinimum) < 0 || frequency.compareTo(txMaximum) > 0) {
            throw new IllegalArgumentException("Tx frequency " + frequency + " is outside " + txMinimum
                + " to " + txMaximum);
        }
        if (step.signum() > 0 && frequency.subtract(txMinimum).remainder(step).signum() != 0) {
            throw new IllegalArgumentException("Tx frequency " + frequency + " is not on a step of " + step);
        }
        if (txFrequency.compareTo(frequency) != 0) {
            txFrequency = frequency;
            onLog("Tx frequency = " + frequency);
            stopWithState(true);
        }
    }

    public BigDecimal getRxFrequency() {
        return rxFrequency;
    }

    public void setRxFrequency(BigDecimal frequency) {
        Preconditions.checkNotNull(frequency);
        if (rxFrequency.compareTo(frequency) != 0) {
            rxFrequency = frequency;
            stopWithState(false);
        }
    }

    public BigDecimal getSpacing() {
        return spacing;
    }

    public void setSpacing(BigDecimal spacing) {
        Preconditions.checkNotNull(spacing);
        if (this.spacing.compareTo(spacing) != 0) {
            this.spacing = spacing;
            stopWithState(false);
        }
    }

    public BigDecimal getStep() {
        return step;
    }

    public BigDecimal getTxMinimum() {
        return txMinimum;
    }

    public BigDecimal getTxMaximum() {
        return txMaximum;
    }

    /**
     * The Tx range and its step, as the ODU reports them.
     */
    public void setTxRange(BigDecimal minimum, BigDecimal maximum, BigDecimal step) {
        Preconditions.checkNotNull(minimum, maximum, step);
        this.txMinimum = minimum;
        this.txMaximum = maximum;
        this.step = step;
    }
}
