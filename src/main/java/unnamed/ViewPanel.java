package unnamed;

import java.awt.Component;

/**
 * A titled screen with its component. Progress of its subscriptions goes to the added handlers.
 */
public interface ViewPanel extends ActionItem {

    String getTitle();

    Component getComponent();

    void addListener(EventHandler handler);

    void refresh();

    void setEnabled(boolean enabled);

    void close();

    void setValue(HelpWindowListener decorator, ScreenIdentifier identifier);

    void setTarget(HelpWindowListener decorator);
}
