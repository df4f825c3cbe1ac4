package unnamed;

/**
 * One reporting period of a channel: its time range and the statistics recorded in it, looked up
 * by name ("rsl", "es", "config", ...).
 */
public interface ChannelSlot {

    DateValue getStart();

    DateValue getEnd();

    /**
     * Returns the statistic recorded under the name, or null if there is none.
     */
    Object get(String name);
}
