/*
 * Parses and formats spinner text as BigDecimal but keeps no limits of its own. Minimum and
 * maximum are read from and written to the spinner's range model, so the text field checks the
 * same bounds as the model.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.text.NumberFormatter;

public class MinMaxFormatter extends NumberFormatter {
   private final SpinnerField spinner;

   public MinMaxFormatter(SpinnerField spinner, NumberFormat format) {
      super(format);
      this.spinner = spinner;
      this.setValueClass(BigDecimal.class);
   }

   public void setMinimum(Comparable minimum) {
      SpinnerField.rangeModelOf(this.spinner).setMinimum(minimum);
   }

   public Comparable getMinimum() {
      return SpinnerField.rangeModelOf(this.spinner).getMinimum();
   }

   public void setMaximum(Comparable maximum) {
      SpinnerField.rangeModelOf(this.spinner).setMaximum(maximum);
   }

   public Comparable getMaximum() {
      return SpinnerField.rangeModelOf(this.spinner).getMaximum();
   }
}
