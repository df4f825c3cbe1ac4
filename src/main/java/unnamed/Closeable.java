package unnamed;

/**
 * Shows the name of the unit the program is connected to.
 */
public interface Closeable {

    void setUnitName(String name);
}
