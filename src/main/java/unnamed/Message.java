package unnamed;

/**
 * A panel shown in a screen: it reports the property keys it needs through the callback, is given
 * the bound values, and is refreshed from and updated to them.
 */
public interface Message {

    void setRenderer(ChannelCallback callback);

    void addBindings(BindingMap bindings);

    void refresh();

    /**
     * The screen holding the panel is shown.
     */
    void onShow();

    void update();
}
