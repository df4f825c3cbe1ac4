/*
 * Runs a terminal command against an address with nothing behind it and expects a failure outcome.
 * It also provides helpers that other terminal tests share: TERMINAL binds to ContextId.TERMINAL,
 * contextAt wraps an address in a Context, and run drives a command to one outcome.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Terminal commands run through the terminal link.
 */
public class TerminalCommandTest {
    static final Binding TERMINAL = new Binding() {
        public Element2 getElement() {
            return ContextId.TERMINAL;
        }
    };

    @Test(timeout = 20000)
    public void unreachableTerminalEndsTheCommandWithAFailure() throws Exception {
        // Nothing listens on this loopback address.
        ConcreteLocationContainer model =
            new ConcreteLocationContainer("Terminal", new NamedStore("Terminal"));
        TableEvent result =
            run(new NccConfigTask("Terminal", contextAt("127.0.0.2"), TERMINAL, model), 1);

        // assertSame requires the shared StatusResult.failure constant, and the values must
        // include the connection message.
        assertSame(StatusResult.failure, result.getResult());
        assertTrue(Arrays.asList(result.getValues()).contains("- Cannot connect to the terminal."));
    }

    static Context contextAt(final String address) {
        return new Context() {
            public IpAddress getAddress() {
                return IpAddress.parse(address);
            }
        };
    }

    /**
     * Runs the command in the given state (1 read, 2 write) and returns its outcome.
     */
    static TableEvent run(StatefulComponent command, int state) throws InterruptedException {
        final BlockingQueue outcomes = new LinkedBlockingQueue();
        EventHandler2 handler = new EventHandler2() {
            public void handleEvent(TableEvent event) {
                outcomes.add(event);
            }
        };
        // The listener is added before setState, so an outcome fired during that call is not lost.
        command.addListener(handler);
        command.setState(state);
        // Waits at most 10 seconds for the first event; a null on timeout fails the assertion
        // below, which runs only after the handler has been removed.
        TableEvent outcome = (TableEvent) outcomes.poll(10, TimeUnit.SECONDS);
        command.removeListener(handler);
        assertNotNull("no outcome", outcome);
        return outcome;
    }
}
