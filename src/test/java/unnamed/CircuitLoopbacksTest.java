package unnamed;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;

/**
 * J32 Circuit Loopbacks, from the start against the stand-in: the screen binds the terminal's
 * loopback (602, 603) and its circuits; the stand-in's terminal has no loopback and lists no
 * circuit between links yet.
 */
public class CircuitLoopbacksTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.13.3");

    @Test(timeout = 60000)
    public void screenShowsTheTerminalsLoopbackAndCircuits() throws Exception {
        ViewPanel loopbacks = program.show("DiagCircuitLoopbacks", null);
        program.awaitText(loopbacks, new String[] {"Circuit:", "None", "Showing 0 of 0 circuits", "Activate Selected"});
        assertFalse(program.find(loopbacks, "DeactivateLoopbackButton").isEnabled());
    }
}
