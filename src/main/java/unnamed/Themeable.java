package unnamed;

import java.awt.Graphics;

/**
 * A component whose enabling and painting go through a ScrollBarPainter; these reach the
 * component's own (base) versions.
 */
public interface Themeable {

    void setEnabledBase(boolean enabled);

    void paintBase(Graphics graphics);
}
