package unnamed;

import java.math.BigDecimal;

/**
 * A number with its range: minimum, maximum, step and the decimal places it is shown with. The
 * value starts at the minimum.
 */
public class NumberRange {

    private BigDecimal minimum;
    private BigDecimal maximum;
    private BigDecimal step;
    private int decimals;
    /** Whether the minimum and maximum themselves belong to the range. */
    private final boolean inclusive;
    private BigDecimal value;

    public NumberRange(BigDecimal minimum, BigDecimal maximum, BigDecimal step, int decimals, boolean inclusive) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
        this.decimals = decimals;
        this.inclusive = inclusive;
        this.value = minimum;
    }

    public BigDecimal getMinimum() {
        return minimum;
    }

    public void setMinimum(BigDecimal minimum) {
        this.minimum = minimum;
    }

    public BigDecimal getMaximum() {
        return maximum;
    }

    public void setMaximum(BigDecimal maximum) {
        this.maximum = maximum;
    }

    public BigDecimal getStep() {
        return step;
    }

    public void setPrecision(BigDecimal step, int decimals) {
        this.step = step;
        this.decimals = decimals;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
