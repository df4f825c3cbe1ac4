package unnamed;

import java.awt.event.ActionEvent;

/**
 * An action that opens a screen: performing it dispatches the screen's identifier.
 */
public class ToolbarAction extends MenuAction {

    private final ScreenIdentifier screen;

    public ToolbarAction(ActionDispatcher listeners, ScreenIdentifier screen) {
        super(listeners, screen.getName());
        this.screen = screen;
    }

    public void actionPerformed(ActionEvent e) {
        getListeners().dispatch(new ActionCommand(e.getSource(), ActionEvent.ACTION_PERFORMED, screen));
    }
}
