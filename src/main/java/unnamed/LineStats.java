package unnamed;

import java.text.DecimalFormat;

/**
 * The G.821 results of a tributary line's PRBS test, as the terminal packs them (object 62):
 * elapsed seconds, bit errors and bit error ratio, errored and severely errored seconds with
 * their ratios, and available and unavailable seconds. A new instance holds all zeros.
 * The setters are named after the fields of the packed block in its byte order: timestamp,
 * ratio, errors, rate, packets, load, drops, bytes, frames.
 */
public class LineStats {

    private static final DecimalFormat countFormat = new DecimalFormat("#0");
    private static final DecimalFormat ratioFormat = new DecimalFormat("0.00E0");

    private long elapsedSeconds;
    private double bitErrorRatio;
    private long bitErrors;
    private double erroredSecondsRatio;
    private long erroredSeconds;
    private double severelyErroredSecondsRatio;
    private long severelyErroredSeconds;
    private long availableSeconds;
    private long unavailableSeconds;

    public void setTimestamp(long value) { elapsedSeconds = value; }
    public void setRatio(double value) { bitErrorRatio = value; }
    public void setErrors(long value) { bitErrors = value; }
    public void setRate(double value) { erroredSecondsRatio = value; }
    public void setPackets(long value) { erroredSeconds = value; }
    public void setLoad(double value) { severelyErroredSecondsRatio = value; }
    public void setDrops(long value) { severelyErroredSeconds = value; }
    public void setBytes(long value) { availableSeconds = value; }
    public void setFrames(long value) { unavailableSeconds = value; }

    public long getElapsedSeconds() { return elapsedSeconds; }
    public double getBitErrorRatio() { return bitErrorRatio; }
    public long getBitErrors() { return bitErrors; }
    public double getErroredSecondsRatio() { return erroredSecondsRatio; }
    public long getErroredSeconds() { return erroredSeconds; }
    public double getSeverelyErroredSecondsRatio() { return severelyErroredSecondsRatio; }
    public long getSeverelyErroredSeconds() { return severelyErroredSeconds; }
    public long getAvailableSeconds() { return availableSeconds; }
    public long getUnavailableSeconds() { return unavailableSeconds; }

    /**
     * No bit errors and no errored or severely errored seconds.
     */
    public boolean isErrorFree() {
        return bitErrors == 0 && erroredSeconds == 0 && severelyErroredSeconds == 0;
    }

    public DecimalFormat getCountFormat() {
        return countFormat;
    }

    public DecimalFormat getRatioFormat() {
        return ratioFormat;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineStats)) {
            return false;
        }
        LineStats other = (LineStats) obj;
        return elapsedSeconds == other.elapsedSeconds
                && Double.compare(bitErrorRatio, other.bitErrorRatio) == 0
                && bitErrors == other.bitErrors
                && Double.compare(erroredSecondsRatio, other.erroredSecondsRatio) == 0
                && erroredSeconds == other.erroredSeconds
                && Double.compare(severelyErroredSecondsRatio, other.severelyErroredSecondsRatio) == 0
                && severelyErroredSeconds == other.severelyErroredSeconds
                && availableSeconds == other.availableSeconds
                && unavailableSeconds == other.unavailableSeconds;
    }

    public int hashCode() {
        long h = elapsedSeconds;
        h = 31 * h + bitErrors;
        h = 31 * h + erroredSeconds;
        h = 31 * h + severelyErroredSeconds;
        h = 31 * h + availableSeconds;
        h = 31 * h + unavailableSeconds;
        h = 31 * h + Double.doubleToLongBits(bitErrorRatio);
        return (int) (h ^ (h >>> 32));
    }
}
