/*
 * Edits a spinner's value in an editable, left-aligned formatted text field whose formatter takes
 * its bounds from the spinner's range model. Setting a format replaces both formatter and factory,
 * then sizes the field's columns from the formatted limits.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class SpinnerEditor extends JSpinner.DefaultEditor {
   private NumberFormatter formatter = null;
   private final SpinnerField spinnerField;

   public SpinnerEditor(SpinnerField spinnerField, JSpinner spinner, DecimalFormat format) {
      super(spinner);
      this.spinnerField = spinnerField;
      JFormattedTextField textField = this.getTextField();
      textField.setEditable(true);
      // 2 is SwingConstants.LEFT.
      textField.setHorizontalAlignment(2);
      this.setFormat(format);
   }

   public void setFormat(DecimalFormat format) {
      // A new formatter for each format still uses the shared range-model bounds, because
      // MinMaxFormatter holds none itself; wrapped in a factory, it serves the field for display
      // and editing alike.
      this.formatter = new MinMaxFormatter(this.spinnerField, format);
      DefaultFormatterFactory factory = new DefaultFormatterFactory(this.formatter);
      this.getTextField().setFormatterFactory(factory);
      this.updateColumns();
   }

   public NumberFormatter getFormatter() {
      return this.formatter;
   }

   public void updateColumns() {
      SliderModel model = SpinnerField.rangeModelOf(this.spinnerField);
      // Read back from the field, which after setFormat is the formatter just installed.
      NumberFormatter currentFormatter = (NumberFormatter)this.getTextField().getFormatter();
      JFormattedTextField textField = this.getTextField();

      try {
         String minimumText = currentFormatter.valueToString(model.getMinimum());
         String maximumText = currentFormatter.valueToString(model.getMaximum());
         // The width is taken from the longer formatted limit, less one. For example, "-1,000" and
         // "1,000" give 6 and 5, so 5 columns; no limits give 0 (the text's own width). A
         // ParseException leaves the width unchanged.
         textField.setColumns(Math.max(0, Math.max(minimumText.length(), maximumText.length()) - 1));
      } catch (ParseException e) {
      }

   }
}
