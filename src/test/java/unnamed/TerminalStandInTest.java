package unnamed;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import terminalstub.TerminalStandIn;

/**
 * The terminal stand-in (stubs/terminal) answers the program's own link: a setting written to the
 * inactive configuration reads back from the active one, and a table walk returns the stored rows
 * in order and ends with status 33.
 */
public class TerminalStandInTest {
    private TerminalStandIn terminal;
    private RadioConnection link;

    @Before
    public void setUp() throws Exception {
        terminal = TerminalStandIn.start("127.0.0.1", 0, -1);
        link = new RadioConnection(InetAddress.getByName("127.0.0.1"), terminal.getPort());
        assertTrue(link.isReady());
    }

    @After
    public void tearDown() {
        link.closeIfConnected();
        terminal.close();
    }

    @Test(timeout = 10000)
    public void writeReadBackAndWalk() throws Exception {
        DisplayString name = new DisplayString(PortContext.fromName("terminal", false), 87, 0);
        name.setValue("Ridge INUe");
        assertEquals("[0]", send(new Transaction(name), 8, 1).take());

        Answers read = send(new Transaction(new DisplayString(PortContext.terminalActive, 87, 0)), 2, 1);
        assertEquals("[0] 0 Ridge INUe", read.take());

        Answers walk = send(new Transaction(new IntegerObject(PortContext.terminalActive, 303, 0)), 4,
            Integer.MAX_VALUE);
        int[] expected = {2, 2, 3, 10, 5, 4, 0, 14, 0, 0, 15, 0};
        for (int row = 1; row <= expected.length; row++) {
            assertEquals("[0] " + row + " " + expected[row - 1], walk.take());
        }
        assertTrue(walk.take().startsWith("[33]"));
    }

    private Answers send(Transaction request, int kind, int count) {
        Answers answers = new Answers(kind != 8);
        link.sendCommand(answers, null, request, kind, count, 0);
        return answers;
    }

    /**
     * Each answer as "[statuses]", then for reads the row index and the values. The answer's
     * objects are the request's own, refilled per answer, so they are read at once.
     */
    static class Answers implements Frame2 {
        private final BlockingQueue queue = new LinkedBlockingQueue();
        private final boolean values;

        Answers(boolean values) {
            this.values = values;
        }

        public void onEvent(TransactionEvent event) {
            Transaction answer = event.getTransaction();
            StringBuffer sb = new StringBuffer(java.util.Arrays.toString(answer.getStatuses()));
            if (values) {
                sb.append(' ').append(answer.getFirst().getAttributes());
                Object[] objects = answer.toArray();
                for (int i = 0; i < objects.length; i++) {
                    sb.append(' ').append(objects[i]);
                }
            }
            queue.add(sb.toString());
        }

        String take() throws InterruptedException {
            return (String) queue.poll(5, TimeUnit.SECONDS);
        }
    }
}
