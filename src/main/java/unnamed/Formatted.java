package unnamed;

/**
 * Marker for models whose value is shown through a format of their own; it declares no members.
 */
public interface Formatted {
}
