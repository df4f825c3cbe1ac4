package unnamed;

/**
 * The configuration side of an interface of the node tree. It declares no members of its own.
 */
public interface ConfigElement {
}
