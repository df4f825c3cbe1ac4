/*
 * Holds a label and a timer model, starting disabled, and calls stopWithState with true when the
 * label changes and with false whenever its current timer reports a change.
 */
package unnamed;

public class LabeledModelPanel extends BaseView implements LoopbackSource, TimerControl {
  
  private String label = "";
  private DiagnosticTimer model = new DiagnosticTimer();

  public LabeledModelPanel(String paramName, NamedSource paramSource) {
    super(paramSource);
    setEnabled3(false);
    model.setListener (new TimerListener() {
      public void onTimerChanged (DiagnosticTimer timer) {
        stopWithState( false);
      }
    });
  }

  public String getName() {
    return label;
  }

  public DiagnosticTimer getTimer() {
    return model;
  }

  /**
   * Swaps both values without a stopWithState(true) call, then hooks the new timer so its changes
   * still reach stopWithState(false).
   */
  public void setLabelAndModel (String newLabel, DiagnosticTimer newModel) {
    label = newLabel;
    model = newModel;
    model.setListener (new TimerListener() {
      public void onTimerChanged (DiagnosticTimer timer) {
        stopWithState( false);
      }
    });
  }

  public void setName(String newName) {
    if (!label.equals(newName)) {
      label = newName;
      stopWithState(true);
    }
  }

}
