/*
 * Contract for an item with a title and an AWT component that accepts event listeners, can be
 * refreshed, enabled and closed, and takes a decorator with or without a screen key.
 */
package unnamed;

import java.awt.Component;

public interface ActionItem {
   String getTitle();

   Component getComponent();

   void addListener(EventHandler listener);

   void refresh();

   void setEnabled(boolean enabled);

   void close();

   void setValue(HelpWindowListener decorator, ScreenIdentifier key);

   void setTarget(HelpWindowListener decorator);
}
