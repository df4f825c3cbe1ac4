package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * J26 tributary controls: the loopback (45, 46) and transmit AIS (47) of each tributary line are
 * read into the line's controls, and a loopback the user switches off is written with the others;
 * the PRBS test (48) of each line is read, and one the user switches on is written.
 */
public class TributaryControlsTest {
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.15");

    private static final Binding SLOT3 = PartsRegistryTest.slot("slot3");

    private static void store(int objectId, int line, long value) {
        STAND_IN.store("slot3", objectId, line, value);
    }

    private static long stored(int objectId, int line) {
        return STAND_IN.stored("slot3", objectId, line);
    }

    private static List named(Container parent, String name, List found) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName())) {
                found.add(children[i]);
            }
            if (children[i] instanceof Container) {
                named((Container) children[i], name, found);
            }
        }
        return found;
    }

    /** The duration and loopback type the panel would write for the line (0-based). */
    private static Object[] written(LoopbackPanel3 panel, int posn) {
        Transaction tx = new Transaction();
        panel.drawRow(tx, posn, PortContext.fromName("slot3", false));
        return tx.toArray();
    }

    private static int value(Object[] objects, int objectId) {
        for (int i = 0; i < objects.length; i++) {
            IntegerObject o = (IntegerObject) objects[i];
            if (o.getObjectId() == objectId) {
                return o.getValue();
            }
        }
        throw new AssertionError("object " + objectId + " not written");
    }

    @Test(timeout = 30000)
    public void loopbackAndAisAreReadAndASwitchedOffLoopbackIsWritten() throws Exception {
        for (int line = 1; line <= 4; line++) {
            store(45, line, 1);
            store(46, line, 0);
            store(47, line, 0);
        }
        // Line 2 in radio facing loopback for 10 minutes, line 3 sending AIS until switched off.
        store(45, 2, 2);
        store(46, 2, 600);
        store(47, 3, -1);

        NamedStore context = new NamedStore("Tributaries");
        RenderedCommandPanel states =
            new RenderedCommandPanel("TributariesSensor", false, STAND_IN.context, SLOT3, context);
        LoopbackPanel3 panel = new LoopbackPanel3("Tributaries", false, states, 4, context);
        panel.apply(this, null);
        while (value(written(panel, 1), 46) != 600) {
            Thread.sleep(100);
        }
        assertEquals(LoopbackMode.ON.getCode(), value(written(panel, 1), 45));
        while (value(written(panel, 2), 47) != -1) {
            Thread.sleep(100);
        }
        assertEquals(0, value(written(panel, 0), 46));

        // The user switches the radio facing loopback of line 2 off.
        List offButtons = named((Container) panel.getComponent(1), "stateButton1", new ArrayList());
        assertEquals(3, offButtons.size());
        ((AbstractButton) offButtons.get(1)).doClick();

        assertSame(StatusResult.success, TerminalCommandTest.run(
            new SensorListener("Tributaries", STAND_IN.context, SLOT3, panel), 2).getResult());
        assertEquals(0, stored(46, 2));
        assertEquals(-1, stored(47, 3));
        assertEquals(0, stored(47, 1));
        panel.release(this);
    }

    @Test(timeout = 30000)
    public void prbsTestsAreReadAndASwitchedOnTestIsWritten() throws Exception {
        for (int line = 1; line <= 4; line++) {
            store(48, line, 0);
        }
        store(48, 2, -1);
        ItemSelectionList tests = new ItemSelectionList("PRBS", new NamedStore("PRBS"));
        TributaryPrbsHandler command =
            new TributaryPrbsHandler("PRBS", STAND_IN.context, SLOT3, tests);
        tests.setModel(command);

        assertSame(StatusResult.success, TerminalCommandTest.run(command, 1).getResult());
        assertEquals(4, tests.getCount());
        assertTrue(tests.getItem(1).isEnabled());
        assertFalse(tests.getItem(2).isEnabled());

        // The user switches the test of line 3 on with its control.
        DiagnosticControlTimerView control = new DiagnosticControlTimerView(tests.getItem(2));
        ((AbstractButton) ComponentFinder.find(control, "onButton")).doClick();
        assertTrue(tests.getItem(2).isEnabled());

        assertSame(StatusResult.success, TerminalCommandTest.run(command, 2).getResult());
        assertEquals(-1, stored(48, 3));
        assertEquals(-1, stored(48, 2));
        assertEquals(0, stored(48, 1));
    }
}
