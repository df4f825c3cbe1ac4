package unnamed;

import java.awt.geom.Rectangle2D;

/**
 * A reusable rectangle for painting; renderers reset it with setRect when their size changes.
 */
public class BoundsRect extends Rectangle2D.Double {

    public BoundsRect() {
        super();
    }

    /**
     * The x coordinate of the right edge.
     */
    public double getEndX() {
        return x + width;
    }
}
