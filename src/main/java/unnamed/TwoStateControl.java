/*
 * View that exposes two toggle controls, each offering the two given states plus an off choice. It
 * reports their positions to status visitors under the receive and transmit lock types. A change
 * on either toggle calls stopWithState(true), and a source change calls stop. Starting deactivates
 * both toggles, and aborting turns them back on and resumes the parent. Display texts come from
 * the configuration model's primary and secondary modes, not from the toggles.
 */
package unnamed;

import java.awt.Component;

/**
 * Extends a diagnostic control to two components, modeled as a state machine
 * with a parent controller.
 */
public class TwoStateControl extends BaseView implements DualComponentHolder, ColumnLayoutSpec {

  private final Object firstState;
  private final Object secondState;

  private final DiagnosticTimerControl firstToggle;
  private final DiagnosticTimerControl secondToggle;

  private Resources firstModel = new Resources(Resources.DEFAULT_VALUE);
  private Resources secondModel = new Resources(Resources.UNSET_VALUE);


  private final ParentControl parent;
  private ConfigurationModel state;

  public TwoStateControl(String name, final Object firstState,
                         final Object secondState,
                         ParentControl parentControl,
                         ConfigurationModel stateMachine,
                         NamedSource defaultSource) {
    super(defaultSource);

    this.firstState = firstState;
    this.secondState = secondState;
    this.parent = parentControl;

    this.state = stateMachine;
    addDependency(parentControl);
    addDependency(stateMachine);
    addChangeSource(state);

    setEnabled3(false);

    firstToggle = new DiagnosticTimerControl(parent, this.firstModel, new Object[] {Source.FIRST, Source.SECOND}, Source.NONE);
    // Three labels, the two state names followed by "Off", for the two choices plus the separate
    // Source.NONE value.
    firstToggle.setTimerLabels(new String[] {this.firstState.toString(), this.secondState.toString(), "Off"});
    firstToggle.addListener(new Lifecycle() {
      public void onChange(DiagnosticTimerControl event) {
        stopWithState(true);
      }
    });

    secondToggle = new DiagnosticTimerControl(parentControl, secondModel, new Object[] {Source.FIRST, Source.SECOND}, Source.NONE);
    secondToggle.setTimerLabels(new String[] {this.firstState.toString(), this.secondState.toString(), "Off"});
    secondToggle.addListener(new Lifecycle() {
      public void onChange(DiagnosticTimerControl event) {
        stopWithState(true);
      }
    });
  }

  public Component getPrimaryComponent() {
    return firstToggle.getComponent();
  }

  public Component getSecondaryComponent() {
    return secondToggle.getComponent();
  }

  public void accept(StatusVisitor v) {
    // The primary toggle reports under the RX lock type and the secondary under TX, each with its
    // numeric value and its chosen Source.
    v.visit(LockType.PROT_RX_ONLINE_LOCK, getValue(this.firstToggle), getSelected(this.firstToggle));
    v.visit(LockType.PROT_TX_ONLINE_LOCK, getValue(this.secondToggle), getSelected(this.secondToggle));
  }


  public String getPrimaryText() {
    Source first = state.getPrimaryMode();
    if (first == Source.FIRST) {
      return firstState.toString();
    }
    else if (first == Source.SECOND) {
      return secondState.toString();
    }
    // Any mode other than FIRST or SECOND, including null, falls back to the text of Source.NONE.
    return Source.NONE.toString();
  }

  public String getSecondaryText() {
    Source second = state.getSecondaryMode();
    if (second == Source.FIRST) {
      return firstState.toString();
    }
    else if (second == Source.SECOND) {
      return secondState.toString();
    }
    return Source.NONE.toString();
  }

  private int getValue(DiagnosticTimerControl diagnosticTimerControl) {
    return diagnosticTimerControl.getState().getValue();
  }

  private Source getSelected(DiagnosticTimerControl diagnosticTimerControl) {
    return (Source) diagnosticTimerControl.getState().getStateValue();
  }

  public void onSourceChanged(NamedValueEvent event) {
    stop();
  }

  public void onAborted() {
    this.secondToggle.turnOn();
    this.firstToggle.turnOn();
    // Both toggles are turned on and the parent resumed before the base class handles the abort.
    this.parent.resume();
    super.onAborted();
  }

  public void onStarted() {
    // Both toggles are deactivated before the base class handles the start.
    this.secondToggle.deactivate();
    this.firstToggle.deactivate();
    super.onStarted();
  }

}
