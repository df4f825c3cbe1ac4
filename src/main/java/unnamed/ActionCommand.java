package unnamed;

import java.awt.event.ActionEvent;

/**
 * An action event that asks for a screen; the screen's name is also the action command.
 */
public class ActionCommand extends ActionEvent {

    private final ScreenIdentifier screen;

    public ActionCommand(Object source, int id, ScreenIdentifier screen) {
        super(source, id, screen.getName());
        this.screen = screen;
    }

    public ScreenIdentifier getScreen() {
        return screen;
    }
}
