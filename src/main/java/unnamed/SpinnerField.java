/*
 * A numeric spinner over a SliderModel whose editor and tool tip follow the model. The constructor
 * adds a change handler, so the tool tip listing minimum, maximum and resolution is rebuilt on
 * each change and again when the model is replaced. Formats are passed to the editor, which
 * rebuilds its formatter and resizes its field. The static helpers let the handler, editor and
 * formatter reach private members.
 */
package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.SpinnerModel;
import javax.swing.text.NumberFormatter;

public class SpinnerField extends TimeSpinner {
   private DecimalFormat format = new DecimalFormat();
   private final ChangeHandler changeHandler = new ChangeHandler(this);

   public SpinnerField() {
      super(new SliderModel());
      this.addChangeListener(changeHandler);
   }

   /**
    * Only a SliderModel is accepted, as asserted; the tool tip is rebuilt at once for the new
    * model's limits.
    */
   public void setModel(SpinnerModel model) {
      assert model instanceof SliderModel;

      super.setModel(model);
      this.updateToolTipText();
   }

   public void setMinimum(Comparable minimum) {
      this.getRangeModel().setMinimum(minimum);
   }

   public void setMaximum(Comparable maximum) {
      this.getRangeModel().setMaximum(maximum);
   }

   public void setValue(BigDecimal value) {
      this.getRangeModel().setValue(value);
   }

   /**
    * Null is rejected, and an equal format does nothing, so the editor is rebuilt, repainted and
    * laid out again only on a real change.
    */
   public void setFormat(DecimalFormat format) {
      if(format == null) {
         throw new NullPointerException();
      } else {
         if(!format.equals(this.format)) {
            this.format = format;
            this.getSpinnerEditor().setFormat(format);
            this.repaint();
            this.revalidate();
         }

      }
   }

   public JComponent createEditor(SpinnerModel model) {
      assert model instanceof SliderModel;

      // If this runs during construction, before the field initialiser has set format, it may
      // still be null, and a default DecimalFormat is used then.
      return new SpinnerEditor(this, this, this.format != null ? this.format : new DecimalFormat());
   }

   private SpinnerEditor getSpinnerEditor() {
      JComponent editor = this.getEditor();

      assert editor instanceof SpinnerEditor;

      return (SpinnerEditor)editor;
   }

   private SliderModel getRangeModel() {
      SpinnerModel model = this.getModel();

      assert model instanceof SliderModel;

      return (SliderModel)model;
   }

   /**
    * Each limit that is set adds a labelled part, with two spaces between parts; minimum 0 and
    * maximum 100 without resolution give "Minimum: 0  Maximum: 100". With nothing set, or on a
    * ParseException, the tool tip is removed by setting it to null.
    */
   private void updateToolTipText() {
      SliderModel model = this.getRangeModel();
      StringBuffer text = new StringBuffer();

      try {
         NumberFormatter formatter = this.getSpinnerEditor().getFormatter();
         if(model.getMinimum() != null) {
            text.append("Minimum: ");
            text.append(formatter.valueToString(model.getMinimum()));
         }

         if(model.getMaximum() != null) {
            if(text.length() > 0) {
               text.append("  ");
            }

            text.append("Maximum: ");
            text.append(formatter.valueToString(model.getMaximum()));
         }

         if(model.getResolution() != null) {
            if(text.length() > 0) {
               text.append("  ");
            }

            text.append("Resolution: ");
            text.append(formatter.valueToString(model.getResolution()));
         }
      } catch (ParseException e) {
         assert false;

         text = new StringBuffer();
      }

      if(text.length() > 0) {
         this.setToolTipText(text.toString());
      } else {
         this.setToolTipText((String)null);
      }

   }

   // Gives the change handler access to the private tool tip update.
   public static void updateToolTipTextOf(SpinnerField spinner) {
      spinner.updateToolTipText();
   }

   // Gives the editor and formatter access to the private model lookup.
   public static SliderModel rangeModelOf(SpinnerField spinner) {
      return spinner.getRangeModel();
   }

}
