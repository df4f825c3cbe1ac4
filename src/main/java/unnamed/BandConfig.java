package unnamed;

import java.math.BigDecimal;

/**
 * The frequency bands of the link and the T/R spacings allowed in each.
 */
public interface BandConfig {
    boolean isConfigured();

    ConnectionMode[] getBands();

    BigDecimal[] getSpacings(ConnectionMode band);
}
