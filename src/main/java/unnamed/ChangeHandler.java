/*
 * Rebuilds the spinner's tool tip on each change event it receives, so the listed minimum, maximum
 * and resolution follow the model.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChangeHandler implements ChangeListener {
   private final SpinnerField spinner;

   public ChangeHandler(SpinnerField spinner) {
      this.spinner = spinner;
   }

   public void stateChanged(ChangeEvent event) {
      SpinnerField.updateToolTipTextOf(this.spinner);
   }
}
