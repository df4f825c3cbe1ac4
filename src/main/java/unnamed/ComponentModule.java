/*
 * Exposes one timeout value as a single row for a request, read from a timer control built on the
 * probe source. canRun follows whether the tuning view is enabled. A change from the control calls
 * stopWithState(true). An abort turns the control on and calls onStarted on the probe source,
 * while a start deactivates the control.
 */
package unnamed;

import java.awt.Component;

public class ComponentModule extends BaseView
    implements TempSensor, Lifecycle, RowBuilder {
  private final TuningView model6;
  private final ProbeSource data;
  private DiagnosticTimerControl controller;

  public ComponentModule(String title, TuningView _model,
      ProbeSource _data, NamedSource parent) {
    super(parent);

    Preconditions.checkNotNull(_model, _data);

    model6 = _model;
    data = _data;
    addDependency(model6);

    addDependency(data);

    // The control wraps the probe source and reports back through onChange once this module is
    // added as its listener on the next line.
    controller = DiagnosticTimerControl.create(data, new Resources(
        Resources.DEFAULT));
    controller.addListener(this);

    setEnabled3(false);
  }

  public boolean isMonitored() {
    return model6.isEnabled();
  }

  public int getSampleCount() {
    // isActive here always returns true, so this check throws only if a subclass overrides
    // isActive.
    if (!isActive())
      throw new IllegalStateException();
    return controller.getState().getValue();
  }

  /**
   * One row: the Tx mute time-out (41).
   */
  public int getPairCount() {
    return 1;
  }

  public void drawRow(Transaction tx, int posn, PortContext context) {
    // posn is not used, so every call adds the same object id with the control's current value;
    // this matches the single row that getPairCount reports.
    IntegerObject timeout = new IntegerObject(context, 41, 0);
    timeout.setValue(getSampleCount());
    tx.add(timeout);
  }

  public Component getComponent() {
    return controller.getComponent();
  }

  public boolean isActive() {
    return true;
  }

  /**
   * Available once the module's state has been read.
   */
  public boolean isAvailable() {
    return isReady();
  }

  public boolean canRun() {
    return isMonitored();
  }

  public void onChange(DiagnosticTimerControl du) {
    // Only the control this module registered with is expected here; the assert runs only when
    // assertions are enabled.
    assert du == controller;

    stopWithState(true);
  }

  public void onAborted() {
    super.onAborted();

    controller.turnOn();
    data.onStarted();
  }

  public void onStarted() {
    super.onStarted();

    controller.deactivate();
  }
}
