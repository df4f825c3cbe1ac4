package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import terminalstub.TerminalStandIn;
import wmt.common.app.RadioVersionReader;

/**
 * J2 auto-version start: RadioVersionReader fetches the version file the terminal serves over
 * HTTP, checks it and goes on to start the session with the arguments the file names.
 */
public class VersionReaderTest {
    private TerminalStandIn terminal;

    /**
     * A terminal whose version file names the login the session starts with.
     */
    @Before
    public void startTerminal() throws Exception {
        File data = Files.createTempDirectory("terminal").toFile();
        Files.copy(new File("stubs/terminal/data/terminal.txt").toPath(), new File(data, "terminal.txt").toPath());
        FileOutputStream version = new FileOutputStream(new File(data, "version.xml"));
        version.write(("<portal><version>1.1</version><arguments><argument>login-user=Engineer</argument>"
                + "<argument>login-password=engineer</argument></arguments></portal>").getBytes("UTF-8"));
        version.close();
        System.setProperty("terminal.data", data.getPath());
        terminal = TerminalStandIn.start("127.0.9.3", 26003, 80);
        System.clearProperty("terminal.data");
    }

    @After
    public void stopTerminal() {
        EventHub.getInstance().shutdown();
        terminal.close();
    }

    @Test(timeout = 30000)
    public void theVersionFileNamesTheArgumentsTheSessionStartsWith() {
        final boolean[] started = new boolean[1];
        RadioVersionReader reader = new RadioVersionReader() {
            public void finishStartUp() {
                started[0] = true;
            }
        };
        reader.addArguments(new String[] {"ip-address=127.0.9.3"});
        reader.startUp();
        assertTrue(started[0]);
        assertTrue(EventHub.getInstance().contains(reader.getIpAddress()));
        assertEquals(Access.ENGINEER, reader.getLoginUser());
        assertEquals("engineer", new String(reader.getLoginPassword()));
    }
}
