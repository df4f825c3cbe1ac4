package unnamed;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Enables and paints a Themeable component. Mode 1 passes the enabled state on to the component's
 * children as well; mode 0 affects the component only. A disabled component is painted faded.
 */
public class ScrollBarPainter {
    private final Themeable component;
    private final int mode;
    private boolean enabled = true;

    public ScrollBarPainter(Themeable component, int mode) {
        this.component = component;
        this.mode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        component.setEnabledBase(enabled);
        if (mode == 1 && component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++)
                children[i].setEnabled(enabled);
        }
        if (component instanceof Component)
            ((Component) component).repaint();
    }

    public void paint(Graphics graphics) {
        if (enabled || !(graphics instanceof Graphics2D)) {
            component.paintBase(graphics);
            return;
        }
        Graphics2D faded = (Graphics2D) graphics.create();
        try {
            faded.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
            component.paintBase(faded);
        } finally {
            faded.dispose();
        }
    }
}
