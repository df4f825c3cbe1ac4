package unnamed;

/**
 * Combines the protected units of a module list into single items.
 */
public interface ItemPairer {
    /**
     * Returns the items with each protected pair given as one item.
     */
    TreeNode2[] processPairings(TreeNode2[] source);

    /**
     * Describes the pairings the last call had to drop, or null when there were none.
     */
    String getErrorMessage();
}
