/*
 * Covers how DiagnosticTimer maps coded durations and how LabeledModelPanel routes events. Name
 * and timer changes reach the model listeners, and a switch reaches the timer's change listeners.
 * An unchanged value reaches nobody, and a silent switch skips the model.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The circuit loopback timer (602/603): its coded duration maps to a timer and back, and a switch
 * reaches the loopback model's listeners.
 */
public class DiagnosticTimerTest {

    @Test
    public void durationCodeMapsToTimerAndBack() {
        // -1 means always on and 0 means off; 300 is not a code that of accepts, so it throws
        // IllegalArgumentException.
        assertTrue(DiagnosticTimer.of(-1).isEnabled());
        assertEquals(-1, DiagnosticTimer.of(-1).getValue());
        assertFalse(DiagnosticTimer.of(0).isEnabled());
        assertEquals("Always on", DiagnosticTimer.of(-1).describe());
        try {
            DiagnosticTimer.of(300);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void switchingTheTimerReachesTheModelListeners() {
        LabeledModelPanel model = new LabeledModelPanel("Circuit loopback", new NamedStore("Circuit loopback"));
        final List<NamedValueEvent> events = new ArrayList<NamedValueEvent>();
        model.addListener(new BucketListener() {
            public void handleEvent(NamedValueEvent event) {
                events.add(event);
            }
        });
        final List<SwitchEvent> switches = new ArrayList<SwitchEvent>();
        model.getTimer().addChangeListener(new SwitchListener() {
            public void onChanged(SwitchEvent event) {
                switches.add(event);
            }
        });

        model.setName("Circuit 7");
        model.getTimer().setEnabled(true);
        // setName and setEnabled each produce one model event, 2 in all. The single switch event
        // names the timer itself as its switchable.
        assertEquals(2, events.size());
        assertEquals(1, switches.size());
        assertSame(model.getTimer(), switches.get(0).getSwitchable());

        // an unchanged value tells nobody
        model.getTimer().setEnabled(true);
        model.setName("Circuit 7");
        assertEquals(2, events.size());
        assertEquals(1, switches.size());

        // a silent switch reaches the change listeners but not the model
        model.getTimer().setEnabledSilently(false);
        assertEquals(2, events.size());
        assertEquals(2, switches.size());
        assertEquals(0, model.getTimer().getValue());
    }
}
