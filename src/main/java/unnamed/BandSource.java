package unnamed;

import java.math.BigDecimal;

/**
 * Takes the Tx frequency range of each band the ODU can use.
 */
public interface BandSource {
    void clearBands();

    void addBand(ConnectionMode band, BigDecimal low, BigDecimal high);
}
