package unnamed;

/**
 * The trap destination table as its screen edits it: one row per destination, with the columns
 * enabled, address, UDP port, traps per minute and operation mode.
 */
public interface TrapDestinationModel extends DeviceBase, Resettable2 {

    Object getValueAt(int row, int column);

    void setValueAt(Object value, int row, int column);

    /**
     * Whether another destination may be added.
     */
    boolean isConfigured();

    /**
     * Whether there is a destination that may be removed.
     */
    boolean isEditable();

    int getUsed();

    int getMaximum();

    void removeSelected();

    void addDestination();
}
