/*
 * Defines the four fixed event states, each with a display name, an icon file and a description,
 * and lists all four as children of any state.
 */
package unnamed;

/**
 * Event state.
 *
 */
public class EventState extends MenuItemNode {
    public static final EventState NONE = new EventState("None", "state_null16.gif", null);
    public static final EventState CLEARING = new EventState("Clearing", "state_lowered16.gif", "Event was lowered");
    public static final EventState RAISING = new EventState("Raising", "state_raised16.gif", "Event is active");
    public static final EventState RAISING_AND_ACTIVE = new EventState("Raising and Active", "state_active16.gif", "Event is active");

    private EventState(String name, String icon, String description) {
        super(name, icon, description);
    }

    /**
     * Builds a new array on each call, always in the order NONE, CLEARING, RAISING,
     * RAISING_AND_ACTIVE.
     */
    public Displayable[] getChildren() {
        return new Displayable[] { NONE, CLEARING, RAISING, RAISING_AND_ACTIVE };
    }
}
