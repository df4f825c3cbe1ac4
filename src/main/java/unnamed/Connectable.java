package unnamed;

/**
 * A unit of the node tree that circuits can be connected through: its settings, capacity, port
 * count per connection type and the protection types it offers.
 */
public interface Connectable extends TreeNode2 {
    /**
     * The unit's settings; a disabled unit can always be routed.
     */
    TuningView getSettings();

    CapacitySetting getCapacity();

    int getCount(ConnectionType type);

    ProtectionType[] getProtectionTypes();
}
