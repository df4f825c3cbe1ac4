/*
 * A grid-bag BorderOnlyPanel whose preferred and minimum sizes are at least the optional size
 * override, taken dimension by dimension.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagLayout;

public class PreferredSizePanel extends BorderOnlyPanel {
    private Dimension sizeOverride;

    public PreferredSizePanel() {
        super(new GridBagLayout());
    }

    @Override
    public Dimension getPreferredSize() {
        return largerOf(super.getPreferredSize(), sizeOverride);
    }

    @Override
    public Dimension getMinimumSize() {
        return largerOf(super.getMinimumSize(), sizeOverride);
    }

    public void setSizeOverride(Dimension newValue) {
        sizeOverride = newValue;
    }

    /**
     * Takes the maximum on each axis; a null on either side returns the other, e.g. (100,20) and
     * (80,40) give (100,40).
     */
    private Dimension largerOf(Dimension std, Dimension candidate) {
        if (std == null)
            return candidate;
        if (candidate == null)
            return std;
        else
            return new Dimension(Math.max(std.width, candidate.width), Math
                    .max(std.height, candidate.height));
    }
}
