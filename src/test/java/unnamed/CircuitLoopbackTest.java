package unnamed;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;

/**
 * Circuit loopbacks (J32): the loopback activated on a circuit (its name and duration, 602 and
 * 603) is written to the terminal and read back; deactivating writes an empty name.
 */
public class CircuitLoopbackTest {

    @Rule
    public final ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.32");

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    private TableEvent run(LabeledModelPanel loopback, int state) throws InterruptedException {
        return TerminalCommandTest.run(
            new LoopbackParameter("Loopback", standIn.context, TerminalCommandTest.TERMINAL, loopback), state);
    }

    @Test(timeout = 20000)
    public void activatedLoopbackIsWrittenAndReadBack() throws Exception {
        LabeledModelPanel activated = new LabeledModelPanel("Loopback", context("Loopback"));
        activated.setName("E1 circuit 7");
        activated.getTimer().setEnabled(true);
        assertSame(StatusResult.success, run(activated, 2).getResult());

        LabeledModelPanel read = new LabeledModelPanel("Loopback", context("Loopback"));
        assertSame(StatusResult.success, run(read, 1).getResult());
        assertEquals("E1 circuit 7", read.getName());
        assertTrue(read.getTimer().isEnabled());

        read.setName("");
        read.getTimer().setEnabled(false);
        assertSame(StatusResult.success, run(read, 2).getResult());
        LabeledModelPanel cleared = new LabeledModelPanel("Loopback", context("Loopback"));
        assertSame(StatusResult.success, run(cleared, 1).getResult());
        assertEquals("", cleared.getName());
        assertFalse(cleared.getTimer().isEnabled());
    }
}
