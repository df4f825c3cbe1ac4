package unnamed;

/**
 * Common base of the model interfaces that terminal commands fill in. It declares no members.
 */
public interface IndexedListener {
}
