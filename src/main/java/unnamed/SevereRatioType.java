/*
 * Adds a double ratio and the DecimalFormat used to show it.
 */
package unnamed;

import java.text.DecimalFormat;

public interface SevereRatioType extends Event, Timed {
   double getRatio();

   DecimalFormat getFormat();
}
