package unnamed;

import java.awt.geom.Line2D;

/**
 * A reusable line for painting; renderers reset it with setLine when their size or values change.
 */
public class LineShape extends Line2D.Double {
}
