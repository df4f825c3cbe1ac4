/*
 * Returns a new formatter with exactly three decimals, so 2.5 prints as 2.500 in a locale whose
 * decimal separator is a dot.
 */
package unnamed;

import java.text.DecimalFormat;

public class DecimalFormats {
    public static DecimalFormat createFormat() {
        DecimalFormat format = new DecimalFormat();
        format.applyPattern("#0.###");
        format.setMaximumFractionDigits(3);
        format.setMinimumFractionDigits(3);
        return format;
    }
}
