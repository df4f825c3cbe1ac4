package unnamed;

/**
 * Marker for models that are passed as the sender of change notices; it declares no members of its
 * own.
 */
public interface Displayable3 {
}
