/*
 * Read access to a band table: the sorted band keys, each band's four values, offsets and
 * validity.
 */
package unnamed;

import java.math.BigDecimal;

public interface BandValues extends Component2 {
    ConnectionMode[] getBands();
    BigDecimal getLowerBound(final ConnectionMode band);
    BigDecimal getUpperBound(final ConnectionMode band);
    BigDecimal getMidpoint(final ConnectionMode band);
    BigDecimal getSpan(final ConnectionMode band);
    boolean isValid();
    BigDecimal getLowerOffset(final ConnectionMode band);
    BigDecimal getUpperOffset(final ConnectionMode band);
}
