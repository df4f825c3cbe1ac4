package unnamed;

import org.junit.rules.ExternalResource;

import terminalstub.Instance;
import terminalstub.TerminalStandIn;
import terminalstub.TerminalStore;

/**
 * A terminal stand-in on the program's port, 26003, at the given loopback address, connected to
 * as RadioWmtBuilder.connectTerminal does; afterwards the connections are shut down and the
 * stand-in closed.
 */
class ConnectedStandIn extends ExternalResource {
    private final String address;
    final Context context;
    TerminalStandIn terminal;

    ConnectedStandIn(String address) {
        this.address = address;
        context = TerminalCommandTest.contextAt(address);
    }

    protected void before() throws Exception {
        terminal = TerminalStandIn.start(address, 26003, -1);
        EventHub.getInstance().get(context.getAddress(), null);
    }

    protected void after() {
        EventHub.getInstance().shutdown();
        terminal.close();
        // A connection that a load under way made to this stand-in meanwhile goes too, so the next
        // test at this address does not find it.
        EventHub.getInstance().shutdown();
    }

    /** Stores an integer value of the object at the instance of the named context. */
    void store(String context, int objectId, int instance, long value) {
        terminal.getStore().put(TerminalStore.element(context), objectId,
            Instance.of(instance), TerminalStore.intBody(objectId, value));
    }

    /** The integer value stored for the object at the instance of the named context. */
    long stored(String context, int objectId, int instance) {
        return TerminalStore.intValue(terminal.getStore().get(
            TerminalStore.element(context), objectId, Instance.of(instance)));
    }
}
