package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * A read-write view of a meter's settings: range, unit, format, scale and a BigDecimal limit. It
 * also gives a DecimalFormat for BigDecimals and a display format setter that takes a RangeLevel.
 */
public interface MeterSettings
{
    Baseline getRange();
    
    void setRange(Baseline setting);
    
    
    Limit getUnit();
    
    void setUnit(Limit unit);
    
    
    FrameType getFormat();
    
    void setFormat(FrameType setting);
    
    
    TransportMode getScale();
    
    void setScale(TransportMode setting);
    
    
    BigDecimal getLimitValue();

	void setLimitValue(BigDecimal limitValue);
	/**
	 * Returns the formatter that formats BigDecimals
	 */
	DecimalFormat getDecimalFormat();
	
	void setDisplayFormat(RangeLevel scale);
    
}
