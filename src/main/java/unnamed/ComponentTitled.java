/*
 * View element and change source exposing an AWT panel and a title.
 */
package unnamed;

import java.awt.Component;

public interface ComponentTitled extends ViewElement, ChangeSource {

    public Component getPanel();

    public String getTitle();
}
