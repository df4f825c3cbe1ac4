package unnamed;

import java.math.BigDecimal;

/**
 * The lowest and highest T/R spacing of the ODU, as absolute values.
 */
public interface ThresholdSource {
    BigDecimal getLowThreshold();

    BigDecimal getHighThreshold();
}
