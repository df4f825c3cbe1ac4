/*
 * Tests wire a new NavigationStack to the Navigator singleton as a listener, then check the
 * registry's Back, Forward and Send actions. Because the singleton's actions outlive each test,
 * every test sets all the history or state it asserts on. The first test shows that a visit passed
 * with true enables Back, and a step back enables Forward. The second test shows that Send is
 * visible and enabled only while unsent changes and commit are both reported true.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The screen history drives the Back, Forward and Send actions of the registry.
 */
public class NavigationStateTest {

    private static boolean enabled(String key) {
        return Navigator.getInstance().getAction(key).isEnabled();
    }

    @Test
    public void backAndForwardFollowTheHistory() {
        NavigationStack history = new NavigationStack();
        history.addListener(Navigator.getInstance());
        ScreenIdentifier summary = new ScreenIdentifier("DiagTerminalSummary");
        ScreenIdentifier plugins = new ScreenIdentifier("ConfEditPlugins");

        // Two new visits give Back one earlier screen to return to, while Forward stays off.
        history.setCurrentScreen(summary, true);
        history.setCurrentScreen(plugins, true);
        assertTrue(enabled("FileBackPage"));
        assertFalse(enabled("FileForwardPage"));

        assertEquals(summary, history.backScreen2());
        // The flag false records the move to the earlier screen without adding a visit, so Back
        // has nothing left and Forward offers plugins.
        history.setCurrentScreen(summary, false);
        assertFalse(enabled("FileBackPage"));
        assertTrue(enabled("FileForwardPage"));

        // A new visit drops the forward history.
        history.setCurrentScreen(new ScreenIdentifier("DiagParts"), true);
        assertFalse(enabled("FileForwardPage"));
        assertTrue(enabled("FileBackPage"));
    }

    @Test
    public void sendIsShownOnlyWithUnsentChanges() {
        NavigationStack history = new NavigationStack();
        history.addListener(Navigator.getInstance());
        MenuAction send = Navigator.getInstance().getMenuAction("FileCommitAll");

        // Both states are set before checking, and both are cleared again below.
        history.notifyState(StateKey.UNSENT_CHANGES, true);
        history.notifyState(StateKey.COMMIT, true);
        assertTrue(send.isVisible());
        assertTrue(send.isEnabled());

        history.notifyState(StateKey.UNSENT_CHANGES, false);
        history.notifyState(StateKey.COMMIT, false);
        assertFalse(send.isVisible());
        assertFalse(send.isEnabled());
    }
}
