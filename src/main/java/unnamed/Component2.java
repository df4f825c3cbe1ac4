package unnamed;

/**
 * Marker for the model parts that panels and views are built on; it declares no members of its own.
 */
public interface Component2 {
}
