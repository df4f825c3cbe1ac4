package unnamed;

import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;

/**
 * Spinner model over BigDecimal values with optional minimum and maximum and a step (the
 * resolution). Values are stored as BigDecimal; other numbers are converted.
 */
public class SliderModel extends AbstractSpinnerModel {

    private BigDecimal value = BigDecimal.ZERO;
    private Comparable minimum;
    private Comparable maximum;
    private BigDecimal stepSize = BigDecimal.ONE;

    public Object getValue() {
        return value;
    }

    /**
     * Null and non-numbers are rejected. Listeners hear only of a real change.
     */
    public void setValue(Object newValue) {
        if (!(newValue instanceof Number)) {
            throw new IllegalArgumentException("illegal value: " + newValue);
        }
        BigDecimal decimal = toDecimal((Number) newValue);
        if (decimal.compareTo(value) != 0) {
            value = decimal;
            fireStateChanged();
        }
    }

    public Comparable getMinimum() {
        return minimum;
    }

    /**
     * Null means no lower limit.
     */
    public void setMinimum(Comparable minimum) {
        if (!Preconditions.equal(minimum, this.minimum)) {
            this.minimum = minimum;
            fireStateChanged();
        }
    }

    public Comparable getMaximum() {
        return maximum;
    }

    /**
     * Null means no upper limit.
     */
    public void setMaximum(Comparable maximum) {
        if (!Preconditions.equal(maximum, this.maximum)) {
            this.maximum = maximum;
            fireStateChanged();
        }
    }

    /**
     * The step between neighbouring values.
     */
    public BigDecimal getResolution() {
        return stepSize;
    }

    public void setStepSize(BigDecimal stepSize) {
        if (stepSize == null) {
            throw new IllegalArgumentException("null stepSize");
        }
        if (stepSize.compareTo(this.stepSize) != 0) {
            this.stepSize = stepSize;
            fireStateChanged();
        }
    }

    /**
     * One step up, or null when that passes the maximum.
     */
    public Object getNextValue() {
        return inRange(value.add(stepSize));
    }

    /**
     * One step down, or null when that passes the minimum.
     */
    public Object getPreviousValue() {
        return inRange(value.subtract(stepSize));
    }

    private BigDecimal inRange(BigDecimal candidate) {
        if (minimum != null && minimum.compareTo(candidate) > 0) {
            return null;
        }
        if (maximum != null && maximum.compareTo(candidate) < 0) {
            return null;
        }
        return candidate;
    }

    private static BigDecimal toDecimal(Number number) {
        if (number instanceof BigDecimal) {
            return (BigDecimal) number;
        }
        return new BigDecimal(number.toString());
    }
}
