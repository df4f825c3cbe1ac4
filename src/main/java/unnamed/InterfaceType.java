package unnamed;

/**
 * An IP interface of the terminal that routes and addresses refer to. Implementations are
 * Comparable, because interface lists are sorted, and serve as map keys.
 */
public interface InterfaceType extends Comparable {

    String getName();

    /**
     * Returns which interface this is (primary, internal, a port ...).
     */
    Instance getInstance();

    /**
     * Returns the interface number, which identifies the interface across refreshes.
     */
    int getNumber();

    /**
     * Returns false once the interface is no longer reported by the terminal.
     */
    boolean isPresent();

    /**
     * True for the placeholder of a route whose interface is not (yet) assigned.
     */
    boolean isUnassigned();
}
