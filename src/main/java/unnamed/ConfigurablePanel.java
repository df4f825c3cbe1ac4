package unnamed;

import java.awt.Cursor;

import javax.swing.JPanel;

/** 
 * Simplifies creation of panels by handling common services such as managing listeners.
 */
public abstract class ConfigurablePanel extends JPanel implements Message {
    private final PanelHelper helper = new PanelHelper(this);
    private int cursorType = Cursor.DEFAULT_CURSOR;
    private ChannelCallback callback;
    /**
     * Empty until setRenderer supplies the keys.
     */
    private PropertyKey[] keys = new PropertyKey[0];
    private boolean dirty = false;
    private boolean enabled = false;

    public ConfigurablePanel() {
    }

    /** Sets the callback and passes it the keys of this panel. */
    public final void setRenderer(ChannelCallback r) {
        // The callback must be stored before setItems, which calls it. getItems is invoked at that
        // moment, so subclasses must be able to answer by then.
        Preconditions.checkNotNull(r);
        this.callback = r;
        setItems(getItems());
    }

    /**
     * Returns a new array of the keys of this panel.
     * 
     * @return a new array containing the keys of this panel.
     */
    public abstract PropertyKey[] getItems();

    private void setItems(PropertyKey[] y) {
        this.keys = y;
        callback.onEvent(this, keys);
    }

    public final void addBindings(BindingMap j) {
        helper.addBindings(j);
    }

    /**
     * Receives the models bound for the keys of getItems; a panel that wants to hear their changes
     * passes the map on to applyBindings.
     */
    public abstract void bind(BindingMap bindings);

    /**
     * The changes of the models in the map reach onChange until update; the panel is enabled
     * while all of them are ready.
     */
    public final void applyBindings(BindingMap bindings) {
        helper.listenTo(bindings);
    }

    /**
     * A bound model changed.
     */
    public abstract void onChange(Event source, NamedValueEvent change);

    /**
     * The helper refreshes before the subclass hook runs. update follows the same order.
     */
    public final void refresh() {
        helper.refresh();
        onRefresh();
    }

    public final void update() {
        helper.update();
        onUpdate();
    }

    public void markDirty() {
        this.dirty = true;
    }

    public void clearDirty() {
        this.dirty = false;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void onRefresh() {
    }

    public void onUpdate() {
    }

    /**
     * By default, this method does nothing.
     */
    public void onShow() {
    }

    /**
     * The cursor follows this state: disabled shows the wait cursor, enabled restores cursorType.
     */
    public final void setEnabledState(boolean enabled) {
        this.enabled = enabled;
        setWaitCursor(enabled);
    }
    public String toString()
    {
        return this.getClass().getName();
    }

    public boolean isEnabledState() {
        return enabled;
    }

    /**
     * false selects the wait cursor, and true restores cursorType.
     */
    public void setWaitCursor(boolean waitCursor) {
        if (!waitCursor) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else {
            setCursor(Cursor.getPredefinedCursor(cursorType));
        }
    }
}
