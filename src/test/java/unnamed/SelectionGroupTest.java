/*
 * Checks that an ItemMouseListener bound to the key "unit B" drives its SelectionGroup. Entering
 * highlights only B's view. Pressing makes "unit B" the group's selection, marks only B's view
 * selected and fires the change listener once. Exiting takes the highlight off but leaves the
 * selection in place.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.junit.Test;

/**
 * Clicking a view selects the object it stands for, and the pointer over it highlights it.
 */
public class SelectionGroupTest {

    /**
     * Keeps the last flags the group set, so the assertions can read them directly instead of
     * through a screen.
     */
    static class View implements Selectable2 {
        boolean selected;
        boolean highlighted;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }
    }

    /**
     * Each event has the panel as source, time 0, no modifiers, position (1,1), one click, no
     * popup trigger and button 1. Only the event id differs between enter, press and exit.
     */
    private static MouseEvent mouse(JPanel panel, int id) {
        return new MouseEvent(panel, id, 0L, 0, 1, 1, 1, false, MouseEvent.BUTTON1);
    }

    @Test
    public void clickSelectsAndHoverHighlights() {
        SelectionGroup group = new SelectionGroup();
        View a = new View();
        View b = new View();
        group.addToGroup("unit A", a);
        group.addToGroup("unit B", b);
        // The counter is a one-element array because the anonymous listener can only capture a
        // final local, yet it still has to increment the count.
        final int[] changes = new int[1];
        group.addListener(new SelectionChangeListener() {
            public void selectionChanged() {
                changes[0]++;
            }
        });
        JPanel panel = new JPanel();
        ItemMouseListener overB = new ItemMouseListener(group, "unit B");

        overB.mouseEntered(mouse(panel, MouseEvent.MOUSE_ENTERED));
        assertTrue(b.highlighted);
        assertFalse(a.highlighted);

        overB.mousePressed(mouse(panel, MouseEvent.MOUSE_PRESSED));
        assertEquals("unit B", group.getSelected());
        assertTrue(b.selected);
        assertFalse(a.selected);
        // The count is 1 after both the enter and the press, so the highlight on entering did not
        // count as a selection change.
        assertEquals(1, changes[0]);

        overB.mouseExited(mouse(panel, MouseEvent.MOUSE_EXITED));
        assertFalse(b.highlighted);
        assertTrue("leaving keeps the selection", b.selected);
    }
}
