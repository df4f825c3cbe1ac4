package unnamed;

import java.math.BigDecimal;

/**
 * Collects the T/R spacings read for each band.
 */
public interface SpacingProvider {
    void clearAll();

    void addSpacing(ConnectionMode band, BigDecimal spacing);
}
