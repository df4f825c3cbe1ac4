/*
 * Adds a numeric value and the DecimalFormat used to display it.
 */
package unnamed;

import java.text.DecimalFormat;

public interface FormattedValue2 extends Displayable3, Formatted {
    public double getNumericValue();

    public DecimalFormat getFormat();
}
