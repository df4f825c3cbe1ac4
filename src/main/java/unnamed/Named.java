package unnamed;

/**
 * Marks a setting that is known by a name.
 */
public interface Named {
}
