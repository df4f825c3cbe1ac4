package unnamed;

/**
 * Gives the unit's name to the windows that show it: a listener gets the name at once and again
 * whenever it changes (the address followed by the unit's role while protected).
 */
public interface UnitNaming {
    void addListener(Closeable listener);
}
