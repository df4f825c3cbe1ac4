package unnamed;

import java.text.DecimalFormat;

/**
 * The G.826 error performance counters of one radio over a period: errored seconds (ES),
 * severely errored seconds (SES), errored blocks (EB), background block errors (BBE), available
 * seconds (AS) and unavailable seconds (US), with the ratios derived from them. The subclasses
 * name the same six counters differently: Totals (history bins) by their G.826 names, and
 * DurationCounter (the packed counter block, object 189) as part1..part6 in its byte order.
 */
public abstract class G826Counters {

    private static final DecimalFormat integerFormat = new DecimalFormat("#0");
    private static final DecimalFormat ratioFormat = new DecimalFormat("0.00E0");
    private static final DecimalFormat exponentFormat = new DecimalFormat("0.00E0");

    private long es = 0;
    private long ses = 0;
    private long eb = 0;
    private long bbe = 0;
    private long available = 0;
    private long unavailable = 0;

    // The six counters in the order of the packed block: ES, SES, EB, BBE, AS, US.
    public long getPart1() { return es; }
    public void setPart1(long value) { es = value; }
    public long getPart2() { return ses; }
    public void setPart2(long value) { ses = value; }
    public long getPart3() { return eb; }
    public void setPart3(long value) { eb = value; }
    public long getPart4() { return bbe; }
    public void setPart4(long value) { bbe = value; }
    public long getPart5() { return available; }
    public void setPart5(long value) { available = value; }
    public long getPart6() { return unavailable; }
    public void setPart6(long value) { unavailable = value; }

    public long getEs() { return es; }
    public void setEs(long value) { es = value; }
    public long getSes() { return ses; }
    public void setSes(long value) { ses = value; }
    /** Errored blocks. */
    public long getCountAlt() { return eb; }
    public void setCountAlt(long value) { eb = value; }
    /** Background block errors. */
    public long getTotal() { return bbe; }
    public void setTotal(long value) { bbe = value; }
    public long getUs() { return unavailable; }
    public void setUs(long value) { unavailable = value; }

    /**
     * Sets the available seconds, the base of the ratios (the history bin passes them in the
     * place it calls "ratio").
     */
    public void setRatio(long value) { available = value; }

    /** Available seconds. */
    public long getMetric() { return available; }

    /** Available seconds: the seconds over which the ratios are taken. */
    public long getSamples() { return available; }

    /** Total seconds of the period: available plus unavailable. */
    public long getCount() { return available + unavailable; }

    /** Errored seconds ratio ES / AS; positive infinity when no second was available. */
    public double getRatio() { return perAvailable(es); }

    /** Severely errored seconds ratio SES / AS; positive infinity when no second was available. */
    public double getAverage() { return perAvailable(ses); }

    // The same values under the names the performance monitor reads them by.
    public double getSecondaryValue() { return getRatio(); }
    public double getAverageValue() { return getAverage(); }
    public long getMillis() { return es; }
    public long getDuration() { return ses; }
    public long getTimeMillis() { return eb; }
    public long getElapsedMillis() { return available; }
    public long getTimeoutMillis() { return unavailable; }

    private double perAvailable(long count) {
        if (available > 0) {
            return (double) count / (double) available;
        }
        return Double.POSITIVE_INFINITY;
    }

    /** Format of the counts. */
    public DecimalFormat getFormatter() { return integerFormat; }

    /** Format of the ES and SES ratios. */
    public DecimalFormat getFormat() { return ratioFormat; }

    /** Format of the background block error ratio. */
    public DecimalFormat getPercentFormat() { return exponentFormat; }
}
