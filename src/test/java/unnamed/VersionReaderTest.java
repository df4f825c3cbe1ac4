package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import terminalstub.TerminalStandIn;

/**
 * J2 auto-version start: the version file the terminal serves is fetched and checked, and the
 * session it names is started on the terminal; a terminal without the file gives
 * FileNotFoundException, which the start-up reports as a terminal without auto-version.
 */
public class VersionReaderTest {
    private TerminalStandIn terminal;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        terminal = TerminalStandIn.start("127.0.0.1", 26003, 0);
        baseUrl = "http://127.0.0.1:" + terminal.getHttpPort() + "/";
    }

    @After
    public void tearDown() {
        EventHub.getInstance().shutdown();
        terminal.close();
    }

    @Test
    public void versionFileStartsTheSessionItNames() throws Exception {
        VersionInfo info = new VersionInfo(new VersionFetcher().fetch(baseUrl + "version.xml"));
        info.validate();
        info.setBaseUrl(baseUrl);
        assertEquals("Portal version 1.0 is required by this terminal.", info.getStatusText());

        PortalSession portal = new PortalSession("127.0.0.1", info.getArguments());
        assertEquals("127.0.0.1", portal.getAddress().toString());
        assertTrue(EventHub.getInstance().contains(portal.getAddress()));

        try {
            new VersionFetcher().fetch(baseUrl + "no-such-version.xml");
            fail("a missing file must not be read");
        } catch (FileNotFoundException expected) {
        }
    }
}
