package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.Test;

/**
 * J27 history screen (hands the history reset screen on to its listeners).
 */
public class LinkScreensTest {

    @Test
    public void historyResetButtonOpensTheResetScreen() {
        HistoryScreen history = new HistoryScreen();
        final List events = new ArrayList();
        history.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                events.add(e);
            }
        });
        ((JButton) ComponentFinder.find(history, "HistoryResetButton")).doClick();
        assertEquals(1, events.size());
        ActionCommand command = (ActionCommand) events.get(0);
        assertSame(history, command.getSource());
        assertEquals(HistoryScreen.RESET_SCREEN, command.getScreen().getName());
    }
}
