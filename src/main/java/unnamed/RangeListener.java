package unnamed;

import java.math.BigDecimal;

/**
 * The Tx power range that applies to the link's current modulation and capacity.
 */
public interface RangeListener {
    boolean isReady();

    BigDecimal getMinValue();

    BigDecimal getMaxValue();
}
