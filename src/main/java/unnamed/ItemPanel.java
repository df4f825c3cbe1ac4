/*
 * Wraps a timer control built for the item timer, exposing its component and using its state value
 * as the row count. Visibility needs both active2, refreshed on each source change, and ready4,
 * captured from the same model at setup. While active2 is true the item reports itself as not
 * enabled. Starting deactivates the timer control; aborting turns it back on and tells the owner
 * it started.
 */
package unnamed;

import java.awt.Component;

public class ItemPanel extends BaseView implements ComponentHolder, RowCountProvider, Lifecycle {

    private final TuningView model3;
    private final DiagnosticTimerControl panel;
    private final ProbeSource owner;
    private boolean active2;
    private boolean ready4 = false;


    public ItemPanel(String name, TuningView model, ProbeSource control1, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(model, control1);

        this.model3 = model;
        this.owner = control1;

        addDependency(this.model3);
        addDependency(this.owner);

        addChangeSource(this.model3);

        panel = DiagnosticTimerControl.create(this.owner, new Resources(Resources.ITEM_TIMER));
        // Any change in the timer control reaches onChange, which marks this item as modified.
        panel.addListener(this);
        clearPending();
    }

    public Component getComponent() {
        return (panel.getComponent());
    }

    public void onAborted() {
        panel.turnOn();
        owner.onStarted();
        super.onAborted();
    }

    public void onStarted() {
        panel.deactivate();
        super.onStarted();
    }

    public void onSetup() {
        super.onSetup();
        ready4 = model3.isActive();
    }

    public boolean isVisibleNow() {
        return active2 && ready4;
    }

    public boolean isEnabledNow() {
        return !active2;
    }

    public int getRowCount() {
        return (panel.getState().getValue());
    }

    public boolean canRun() {
        return true;
    }

    public void onChange(DiagnosticTimerControl event) {
        stopWithState(true);
    }

    /**
     * active2 is updated and listeners are notified before super.onSourceChanged, the reverse of
     * PanelItem's order.
     */
    public void onSourceChanged(NamedValueEvent event) {
        this.active2 = model3.isActive();
        fireChanged();
        super.onSourceChanged(event);
    }


}
