package unnamed;

/**
 * The status side of an interface of the node tree. It declares no members of its own.
 */
public interface StatusElement {
}
