package unnamed;

/**
 * Marks a performance source whose values can be cleared (set back to zero).
 */
public interface Clearable {
}
