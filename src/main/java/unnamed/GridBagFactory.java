/*
 * Static helpers that build java.awt.GridBagConstraints for one 1x1 cell anchored NORTHWEST. Every
 * method goes through createConstraints, which fixes the padding ipadx and ipady at 0. The default
 * variants get zero weight and no fill, the fill variants get weight 1 and BOTH fill, and
 * weightedConstraints takes the caller's weights with no fill.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBagFactory {

    /**
     * Zero on all four sides, and passed by every overload that takes no Insets argument.
     */
    public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    /**
     * Private, so the class is used only through its static methods.
     */
    private GridBagFactory() {
    }

    public static GridBagConstraints defaultConstraints(int gridx, int gridy) {
        return constraintsWithInsets(gridx, gridy, NO_INSETS);
    }

    public static GridBagConstraints constraintsWithInsets(int gridx, int gridy, Insets insets) {
        return createConstraints(gridx, gridy, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets);
    }

    public static GridBagConstraints createConstraints(int gridx, int gridy, int gridWidth, int gridHeight, double weightx, double weighty, int anchor, int fill, Insets insets) {
        return new GridBagConstraints(gridx, gridy, gridWidth, gridHeight, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    public static GridBagConstraints fillConstraints(int gridx, int gridy) {
        return fillConstraintsWithInsets(gridx, gridy, NO_INSETS);
    }

    public static GridBagConstraints fillConstraintsWithInsets(int gridx, int gridy, Insets insets) {
        return createConstraints(gridx, gridy, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets);
    }

    public static GridBagConstraints weightedConstraints(int gridx, int gridy, double weightx, double weighty) {
        return createConstraints(gridx, gridy, 1, 1, weightx, weighty, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, NO_INSETS);
    }
}
