package unnamed;

/**
 * A node of the terminal model: the slots and the root specs built over them. It declares no
 * members of its own.
 */
public interface Node {
}
