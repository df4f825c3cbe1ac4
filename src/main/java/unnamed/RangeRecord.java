/*
 * Holds one record of a measured range: start and end dates, channel, slot and port bounds, a
 * duration in milliseconds, and summary values (start, min, max, average, end, peak, last). The
 * constructor only stores its arguments and every other member is a getter, so nothing here
 * changes a record once it is built.
 */
package unnamed;

public class RangeRecord {
    private DateValue start;
    private DateValue end;
    private int channelStart;
    private int channelEnd;
    private int slotStart;
    private int slotEnd;
    private int portStart;
    private int portEnd;
    private long durationMs;
    private double maxValue;
    private double minValue;
    private double avgValue;
    private double startValue;
    private double endValue;
    private double peakValue;
    private double lastValue;

    /**
     * Parameter names differ from the fields they fill: aEndVc sets channelEnd, aLenSlot sets
     * slotEnd, lenPort sets portEnd, accum sets startValue and in sets durationMs, so callers must
     * pass arguments positionally as listed.
     */
    public RangeRecord(DateValue start, DateValue end, int aTributary, int aEndVc, int aStartSlot, int aLenSlot,
                       int startPort, int lenPort, double accum, long in, double min, double max, double avg,
                       double endValue, double peakValue, double lastValue) {
        Preconditions.checkNotNull(start, end);
        // With assertions enabled, start's date must be strictly before end's, so a zero-length
        // range fails; with assertions off, nothing is checked here beyond checkNotNull.
        assert start.getDate().before(end.getDate());

        this.start = start;
        this.end = end;
        this.channelStart = aTributary;
        this.channelEnd = aEndVc;
        this.slotStart = aStartSlot;
        this.slotEnd = aLenSlot;
        this.portStart = startPort;
        this.portEnd = lenPort;
        this.startValue = accum;
        this.durationMs = in;
        this.minValue = min;
        this.maxValue = max;
        this.avgValue = avg;
        this.endValue = endValue;
        this.peakValue = peakValue;
        this.lastValue = lastValue;
    }

    public int getChannelStart() {
        return channelStart;
    }

    public int getChannelEnd() {
        return channelEnd;
    }

    public int getSlotStart() {
        return slotStart;
    }

    public int getSlotEnd() {
        return slotEnd;
    }

    public int getPortStart() {
        return portStart;
    }

    public int getPortEnd() {
        return portEnd;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getAvgValue() {
        return avgValue;
    }

    public DateValue getStart() {
        return start;
    }

    public DateValue getEnd() {
        return end;
    }

    public double getStartValue() {
        return startValue;
    }

    public double getEndValue() {
        return endValue;
    }

    public double getPeakValue() {
        return peakValue;
    }

    public double getLastValue() {
        return lastValue;
    }
}
