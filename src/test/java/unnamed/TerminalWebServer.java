package unnamed;

import org.junit.rules.ExternalResource;

import terminalstub.TerminalStandIn;

/**
 * The stand-in's web server (HTTP, port 80) on the terminal's address, which serves the files the
 * program fetches from the terminal; afterwards it is closed.
 */
class TerminalWebServer extends ExternalResource {
    private final String address;
    private TerminalStandIn server;

    TerminalWebServer(String address) {
        this.address = address;
    }

    protected void before() throws Exception {
        server = TerminalStandIn.start(address, 0, 80);
    }

    protected void after() {
        server.close();
    }
}
