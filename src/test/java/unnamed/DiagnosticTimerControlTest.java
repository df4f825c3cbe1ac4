/*
 * Builds a DiagnosticTimerControl on a ProbeRegistry that only keeps the callback and key it
 * receives, then plays terminal reads through that callback. Two listeners count what the control
 * reports: state listeners for committed changes, lifecycle listeners for edits. The
 * time-remaining label is found by name under the control's component.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ComponentFinder.find;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

/**
 * The lock / loopback control: the state its registry reads becomes the committed state shown on
 * its panel, an edit is shown while it is in progress, and listeners hear of each real change.
 */
public class DiagnosticTimerControlTest {

    /**
     * Set when the control registers; calling its update plays a read from the terminal.
     */
    private TimerCallback callback;
    private Resources registeredKey;
    private DiagnosticTimerControl control;
    /**
     * One entry per edit the control reports, each holding the control as source.
     */
    private final List<DiagnosticTimerControl> lifecycleEvents = new ArrayList<DiagnosticTimerControl>();
    /**
     * Counts committed state changes; a repeated identical read must not raise it.
     */
    private int stateEvents;

    @Before
    public void setUp() {
        ProbeRegistry registry = new ProbeRegistry() {
            public void register(TimerCallback c, Resources key) {
                callback = c;
                registeredKey = key;
            }
        };
        // Registration happens while setUp runs, as the first test's assertion on registeredKey
        // shows without any further call.
        control = new DiagnosticTimerControl(registry, new Resources(Resources.PRIMARY),
            ComponentStatus.getDefault(), ComponentStatus.NONE);
        control.addListener(new Lifecycle() {
            public void onChange(DiagnosticTimerControl source) {
                lifecycleEvents.add(source);
            }
        });
        control.addStateListener(new StateChangeListener() {
            public void onChanged() {
                stateEvents++;
            }
        });
    }

    @Test
    public void stateReadFromTheTerminalReachesThePanel() {
        assertEquals(Resources.PRIMARY, registeredKey);
        // Before any read arrives, the label shows Reading... instead of a time.
        assertEquals("Reading...", timeRemaining().getText());

        // 300 is shown as "5 min", so the value counts seconds; 3660 in the next test gives "1 h 1
        // min".
        callback.update(300, ComponentStatus.FAILED);

        assertSame(ComponentStatus.FAILED, control.getState().getStateValue());
        assertEquals(300, control.getState().getValue());
        assertEquals("5 min", timeRemaining().getText());
        assertEquals(1, stateEvents);
        // a read is not an edit
        assertTrue(lifecycleEvents.isEmpty());

        callback.update(300, ComponentStatus.FAILED);
        assertEquals(1, stateEvents);

        callback.update(-1, ComponentStatus.NORMAL);
        assertEquals("Always on", timeRemaining().getText());
        assertEquals(2, stateEvents);

        // A value of 0 with NONE hides the label instead of showing a time.
        callback.update(0, ComponentStatus.NONE);
        assertFalse(timeRemaining().isVisible());
    }

    @Test
    public void turningOffIsAnEditUntilCommitted() {
        callback.update(3660, ComponentStatus.NORMAL);

        // turnOff opens an edit; getState then reflects the edit, while the panel keeps showing
        // the committed read.
        control.turnOff();
        assertTrue(control.isActive());
        assertTrue(control.getState().isOff());
        assertSame(ComponentStatus.NONE, control.getState().getStateValue());
        assertEquals(1, lifecycleEvents.size());
        // the committed state is still the one read
        assertEquals("1 h 1 min", timeRemaining().getText());

        // deactivate drops the edit, so getState returns the read state again.
        control.deactivate();
        assertSame(ComponentStatus.NORMAL, control.getState().getStateValue());

        // Turning off and then on again leaves no edit in progress.
        control.turnOff();
        control.turnOn();
        assertFalse(control.isActive());
        assertTrue(control.getState().isOff());
    }

    private JLabel timeRemaining() {
        return (JLabel) find((Container) control.getComponent(), "timeRemainingLabel");
    }
}
