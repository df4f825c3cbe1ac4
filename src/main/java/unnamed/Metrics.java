package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * The STM settings (MeterSettings) as a Named2, with the signal degrade thresholds the card accepts.
 */
public interface Metrics extends Named2 {

    public Baseline getRange();

    public void setRange(Baseline value);

    public Limit getUnit();

    public void setUnit(Limit value);

    public FrameType getFormat();

    public void setFormat(FrameType value);

    public TransportMode getScale();

    public void setScale(TransportMode range);

    public BigDecimal getLimitValue();

    public void setLimitValue(BigDecimal value);

    public BigDecimal[] getSamples();

    public DecimalFormat getDecimalFormat();

    public RangeLevel getDisplayFormat();
}
