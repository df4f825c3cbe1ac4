package unnamed;

import java.awt.Component;

public class ComponentModule extends BaseView
    implements TempSensor, Updatable, Lifecycle {
  private final TuningView model6;
  private final ProbeSource data;
  private DiagnosticTimerControl controller;

  public ComponentModule(String title, TuningView _model,
      ProbeSource _data, NamedSource parent) {
    super(parent);

    Preconditions.checkNotNull(_model, _data);

    model6 = _model;
    data = _data;
    setModel(model6);

    attach(data);

    controller = DiagnosticTimerControl.create(data, new Resources(
        Resources.DEFAULT));
    // onUpdate asserts that its event comes from this controller, so no other source may be
    // registered.
    controller.addListener(this);

    // The module starts disabled.
    setEnabled3(false);
  }

  public boolean isModelReady() {
    return model6.isEnabled();
  }

  public int getSampleCount() {
    if (!isValid())
      throw new IllegalStateException();
    return controller.getState().getValue();
  }

  public Component getComponent() {
    return controller.getComponent();
  }

  public boolean isValid() {
    return true;
  }

  public boolean canRun() {
    return isModelReady();
  }

  public void onChange(DiagnosticTimerControl du) {
    assert du == controller;

    // Any update from the controller stops the machine with state true.
    stopWithState(true);
  }

  public void onAborted() {
    super.onAborted();

    // An abort turns the controller on and tells the data source it started. A start deactivates
    // the controller.
    controller.turnOn();
    data.onStarted();
  }

  public void onStarted() {
    super.onStarted();

    controller.deactivate();
  }
}
