package unnamed;

/**
 * A node of the circuit tree. Nodes of one level are sorted by their own order.
 */
public interface ExpandableItem extends Comparable {
}
