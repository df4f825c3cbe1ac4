package unnamed;

import java.math.BigDecimal;

/**
 * The Tx frequency range of one band, with the two values worked out from the T/R spacing.
 */
public interface Band {
    /**
     * Stands for a band that is not known: every value is zero.
     */
    Band EMPTY = new Band() {
        public BigDecimal lowerBound() { return BigDecimal.ZERO; }
        public BigDecimal upperBound() { return BigDecimal.ZERO; }
        public BigDecimal midpoint() { return BigDecimal.ZERO; }
        public BigDecimal span() { return BigDecimal.ZERO; }
    };

    BigDecimal lowerBound();

    BigDecimal upperBound();

    BigDecimal midpoint();

    BigDecimal span();
}
