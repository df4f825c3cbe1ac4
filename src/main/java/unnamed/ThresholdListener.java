package unnamed;

import java.math.BigDecimal;

/**
 * Takes the lowest and highest T/R spacing read from the ODU.
 */
public interface ThresholdListener {
    void setLowThreshold(BigDecimal threshold);

    void setHighThreshold(BigDecimal threshold);
}
