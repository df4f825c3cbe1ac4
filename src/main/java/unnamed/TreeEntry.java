package unnamed;

/**
 * A circuit shown in the circuit tree under one of its end points.
 */
public interface TreeEntry extends ExpandableItem {

    String getLabel();

    /**
     * True when the circuit can be edited in the tree.
     */
    boolean isExpanded();
}
