package unnamed;

/**
 * The terminal's own clock: the date and time it last reported, and the command that sets it.
 */
public interface TimeSourceDevice extends StateOwner, ChangeSource {

    /**
     * The terminal's date and time as last read, in the terminal's zone.
     */
    DateValue getTime();
}
