/*
 * Extends Event and Timed with a double value and its DecimalFormat.
 */
package unnamed;

import java.text.DecimalFormat;

public interface NumericValue extends Event, Timed {

    double getNumericValue2();

    DecimalFormat getFormat();
}
