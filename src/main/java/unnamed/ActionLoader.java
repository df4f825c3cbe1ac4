package unnamed;

/**
 * Makes the screen of a command, or null for a command that has none.
 */
public interface ActionLoader {

    ActionItem getScreen(String commandName);
}
