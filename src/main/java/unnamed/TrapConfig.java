package unnamed;

import java.util.List;

/**
 * The trap destinations of a terminal as the trap destination command loads and writes them.
 */
public interface TrapConfig {

    /**
     * Replaces the destinations with the items in one step.
     */
    void setItems(List items);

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
