package unnamed;

/**
 * @responsibility Manages physical location items.
 */

public interface LocationContainer extends ChangeSource, StateListener2
{
    TerminalType getStateModel();

    /**
     * @responsibility Returns a reference to each item.
     */
    PhysicalLocation[] getItems();

    /**
     * @responsibility Find an item by label.
     */
    PhysicalLocation findItem(String label);

    /**
     * @responsibility Reports the loaded flag.
     */
    boolean isLoaded();

    /**
     * @responsibility Reports an active site appearance.
     */
    boolean isActive();

    /**
     * @responsibility Reports acceptable connector type.
     */
    boolean matches(ConnectorType type);

    /**
     * @responsibility Reports maximum connection quantity.
     */
    int getCount();
}
