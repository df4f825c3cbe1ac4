/*
 * Registers one listener on the shared Navigator that records every event it hears, then fires
 * three actions and checks each recorded event by its arrival index. The second test needs no
 * listener, because an unknown command name makes fireAction throw.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Screen actions of the registry ask for their screen, command actions name their command, and a
 * context menu's fireAction asks for the screen of the node it was opened on.
 */
public class ActionRegistryTest {

    @Test
    public void actionsReachTheListenersAsScreensOrCommands() {
        // Events are kept in arrival order, so indexes 0, 1 and 2 below match the three calls that
        // follow.
        final List heard = new ArrayList();
        Navigator registry = Navigator.getInstance();
        registry.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                heard.add(e);
            }
        });
        // One shared source object lets the last assertion check by identity that fireAction
        // passes the given source on unchanged.
        Object source = new Object();

        registry.getAction("ConfEditPlugins").actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, null));
        registry.getAction("FileRefreshAll").actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, null));
        registry.fireAction("DiagParts", "node", source);

        assertEquals(new ScreenIdentifier("ConfEditPlugins"), ((ActionCommand) heard.get(0)).getScreen());
        assertFalse(heard.get(1) instanceof ActionCommand);
        assertEquals("FileRefreshAll", ((ActionEvent) heard.get(1)).getActionCommand());
        assertEquals(new ScreenIdentifier("DiagParts", "node"), ((ActionCommand) heard.get(2)).getScreen());
        assertSame(source, ((ActionEvent) heard.get(2)).getSource());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownCommandsAreRefused() {
        Navigator.getInstance().fireAction("NoSuchCommand", null, this);
    }
}
