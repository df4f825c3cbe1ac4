package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class DurationCounter extends G826Counters {
    /**
     * BigDecimal(1, 11) is 1 × 10^-11; the largeStep below is 1 × 10^-7.
     */
    private static final BigDecimal smallStep = new BigDecimal(
        BigInteger.valueOf(1), 11);

    private static final BigDecimal largeStep = new BigDecimal(
        BigInteger.valueOf(1), 7);

    /**
     * new BigDecimal(1.0) is exactly 1, so ratio divides by samples alone until setValue is
     * called.
     */
    private BigDecimal value = new BigDecimal(1.0);

    /** True when the result is negative. */
    private boolean negative = false;

    // CONSTRUCTORS
    /**
     * Constructor for DurationCounter
     */
    public DurationCounter() {
    }

    /**
     * Constructor for DurationCounter
     *
     * @param packedTrafficStatsValue the packed values, read as four-byte
     *        fields at fixed offsets
     */
    public DurationCounter(byte[] packedTrafficStatsValue) {
        // Fields are read at offsets 0, 4, 12, 20, 28, 32 and 47, so the array needs at least 51
        // bytes or arraycopy throws. part1 is reused; each value is read before the next copy
        // overwrites it.
        byte[] part1 = new byte[4];
        System.arraycopy(packedTrafficStatsValue, 0, part1, 0, 4);
        setPart1(DataConverter.bytesToUnsignedInt(part1));
        System.arraycopy(packedTrafficStatsValue, 4, part1, 0, 4);
        setPart2(DataConverter.bytesToUnsignedInt(part1));
        System.arraycopy(packedTrafficStatsValue, 12, part1, 0, 4);
        setPart3(DataConverter.bytesToUnsignedInt(part1));
        System.arraycopy(packedTrafficStatsValue, 20, part1, 0, 4);
        setPart4(DataConverter.bytesToUnsignedInt(part1));
        System.arraycopy(packedTrafficStatsValue, 28, part1, 0, 4);
        setPart5(DataConverter.bytesToUnsignedInt(part1));
        System.arraycopy(packedTrafficStatsValue, 32, part1, 0, 4);
        setPart6(DataConverter.bytesToUnsignedInt(part1));
        System.arraycopy(packedTrafficStatsValue, 47, part1, 0, 4);

        BigInteger bi = BigInteger.valueOf(DataConverter.bytesToUnsignedInt(part1));
        // Scale 2 moves the decimal point: a raw 12345 becomes 123.45.
        setValue(new BigDecimal(bi, 2));
    }

    // INSTANCE METHODS
    /**
     * Returns the field-wise difference of this counter and the subtrahend.
     * If the subtrahend's total ticks are greater, returns an empty counter
     * marked negative.
     */
    public DurationCounter subtract(DurationCounter subtrahend) {
        DurationCounter result = new DurationCounter();

        // Only part5 + part6 is compared, so a single field difference below can still be
        // negative. A negative result keeps default fields and value 1.
        if (totalTicks() < subtrahend.totalTicks()) {
            result.markNegative();

            return result;
        }

        result.setPart5(this.getPart5() - subtrahend.getPart5());
        result.setPart6(this.getPart6() - subtrahend.getPart6());
        result.setPart2(this.getPart2() - subtrahend.getPart2());
        result.setPart3(this.getPart3() - subtrahend.getPart3());
        result.setPart1(this.getPart1() - subtrahend.getPart1());
        result.setPart4(this.getPart4() - subtrahend.getPart4());
        // The value is copied from this counter, not subtracted.
        result.setValue(this.getValue());

        return result;
    }

    /**
     * Adds part5 and part6 together.
     */
    private long totalTicks() {
        return this.getPart5() + this.getPart6();
    }

    /**
     * Returns the ratio part4 / (samples * value), or positive infinity when
     * there are no samples.
     */
    public double ratio() {
        // Carefully avoid the inevitable divide by zero.
        long samples = this.getSamples();

        // Zero or negative samples give infinity. Example: part4 300, value 1.50, samples 100
        // gives 300 / 150 = 2.0.
        if (samples > 0) {
            return (double)this.getPart4() /
                (getValue().doubleValue() * (double) samples);
        }

        return Double.POSITIVE_INFINITY;
    }

    /**
     * The background block error ratio, as computed by ratio.
     */
    public double getNumericValue() {
        return ratio();
    }

    /**
     * Accessor for the value field
     */
    public void setValue(BigDecimal value) {
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    /**
     * Accessor for the value field
     */
    public BigDecimal getValue() {
        return this.value;
    }

    /**
     * Accessor for the negative field
     */
    public boolean isNegative() {
        return this.negative;
    }

    /**
     * Marks this counter as negative.
     */
    private void markNegative() {
        negative = true;
    }
}
