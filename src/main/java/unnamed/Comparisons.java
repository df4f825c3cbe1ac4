package unnamed;

/**
 * Equality and order of the nodes of the terminal model. Nodes are ordered by the context of their
 * location ("ring2" before "ring10", rings before slots), then by name. Two nodes are equal when
 * they are of the same class and neither orders before the other.
 */
public final class Comparisons {

    private Comparisons() {
    }

    public static boolean equal(ElementModel node, Object other) {
        if (node == other) {
            return true;
        }
        if (other == null || other.getClass() != node.getClass()) {
            return false;
        }
        return compare(node, other) == 0;
    }

    /**
     * Anything that is not a node sorts before every node.
     */
    public static int compare(ElementModel node, Object other) {
        if (!(other instanceof ElementModel)) {
            return 1;
        }
        ElementModel that = (ElementModel) other;
        int order = ContextId.from(node.getLocation()).compareTo(that.getLocation());
        if (order == 0) {
            order = node.getName().compareTo(that.getName());
        }
        return order;
    }
}
