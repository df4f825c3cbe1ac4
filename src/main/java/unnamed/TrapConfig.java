package unnamed;

/**
 * The trap destinations of a terminal as the trap destination command loads and writes them.
 */
public interface TrapConfig {

    void clear();

    void addItem(ChannelConfig2 item, boolean signal);

    ChannelConfig2[] getDestinations();

    /**
     * The number of destination rows the terminal holds.
     */
    int getMaxDestinations();

    /**
     * The highest number of traps a destination may be sent per minute.
     */
    int getMaxTxLimit();
}
