/*
 * Change-reporting view element that supplies toolbar, content and status-bar components, and an
 * editable flag.
 */
package unnamed;

import java.awt.Component;

public interface StatusPanelHost extends ViewElement, ChangeSource {

    public Component getToolbar();

    public Component getContentPanel();

    public Component getStatusBar();

    public boolean isEditable();

}
