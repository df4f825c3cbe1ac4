/*
 * Tests that a ListenerGroup pushes its level and enabled flag onto each link, including one added
 * later. It also checks that activate starts every link and clear stops them and detaches them.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * A group applies one priority and one active flag to all its links, new ones included.
 */
public class ListenerGroupTest {

    /**
     * Records the last values the group passed in, so the test can read them back from its fields.
     */
    private static class Link implements RadioLink {
        int priority;
        boolean active;
        boolean running;

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void start() {
            running = true;
        }

        public void stop() {
            running = false;
        }
    }

    @Test
    public void linksFollowTheGroupSettings() {
        ListenerGroup group = new ListenerGroup();
        Link first = new Link();
        group.addListener(first);
        group.setLevel(5);
        group.setEnabled(true);

        // A link added after setLevel and setEnabled must receive both current values at once when
        // it joins.
        Link late = new Link();
        group.addListener(late);
        assertEquals(5, late.priority);
        assertTrue(late.active);
        assertEquals(5, first.priority);
        assertTrue(first.active);

        group.activate();
        assertTrue(first.running && late.running);

        // After clear, setLevel(7) leaves first at 5, showing cleared links no longer follow the
        // group.
        group.clear();
        assertFalse(first.running || late.running);
        group.setLevel(7);
        assertEquals(5, first.priority);
    }
}
