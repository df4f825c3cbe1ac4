package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * A Named2 with baseline, limit, threshold, range, average, samples, a display format and a unit.
 */
public interface Metrics extends Named2 {

    public Baseline getBaseline();

    public void setBaseline(Baseline value);

    public Limit getLimit();

    public void setLimit(Limit value);

    public FrameType getThreshold();

    public void setThreshold(FrameType value);

    public TransportMode getRange();

    public void setRange(TransportMode range);

    public BigDecimal getAverage();

    public void setAverage(BigDecimal value);

    public BigDecimal[] getSamples();

    public DecimalFormat getFormat();

    public RangeLevel getUnit();
}
