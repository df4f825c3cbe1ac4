/*
 * Route timer item gated by three flags: requested, set by callers; connected, refreshed on each
 * source change; and ready3, captured at setup. It is enabled only when all three hold, counts as
 * disabled only when neither ready3 nor connected holds, and can run only if the base allows it
 * and ready3 holds. Timer control changes and every setRequested call, even with an unchanged
 * value, mark it modified.
 */
package unnamed;

import java.awt.Component;

public class PanelItem extends BaseView implements RouteConfig, Lifecycle, ControlListener {
    private ProbeSource controller;
    private final DiagnosticTimerControl panel;
    private TuningView model2;
    private boolean connected;
    private boolean ready3;
    private boolean requested;


    public PanelItem(String name, TuningView model, ProbeSource controller1, NamedSource source) {
        super(source);
        this.requested = false;
        Preconditions.checkNotNull(model);
        this.model2 = model;
        this.controller = controller1;
        addDependency(this.model2);
        addDependency(this.controller);
        clearPending();
        addChangeSource(this.model2);
        panel = DiagnosticTimerControl.create(this.controller, new Resources(Resources.ROUTE_TIMER));
        panel.addListener(this);
    }


    public Component getComponent() {
        return (panel.getComponent());

    }

    public int getRowCount() {
        return (panel.getState().getValue());
    }

    public boolean isEnabled() {
        return (requested && connected && ready3);
    }

    public boolean isDisabled() {
        return (!ready3 && !connected);
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
        stopWithState(true);
    }

    public void onSourceChanged(NamedValueEvent event) {
        // The base handles the event before connected is refreshed and listeners are notified.
        super.onSourceChanged(event);
        connected = model2.isActive();
        fireChanged();
    }

    public void onSetup() {
        super.onSetup();
        ready3 = model2.isActive();
    }

    public boolean canRun() {
        return (super.canRun() && ready3);
    }

    public void onChange(DiagnosticTimerControl event) {
        stopWithState(true);
    }

    public void onStarted() {
        panel.deactivate();
        super.onStarted();
    }

    public void onAborted() {
        // Turns the timer control back on and tells the controller it started before the base
        // handles the abort.
        panel.turnOn();
        controller.onStarted();
        super.onAborted();
    }
}
