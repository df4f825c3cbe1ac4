package unnamed;

/**
 * Identifies an element of the terminal by its context string, such as "slot3".
 */
public interface Element2 {

    String getString();
}
