/*
 * Checks that the As-Built report screen saves both of its reports. For each report, `save` picks
 * its row in the report list, presses Save... through the program's file chooser and polls until
 * the file has content. The first saved file must equal `stubs/terminal/data/AsBuiltReport.csv`
 * exactly. The second is read as a zip, and each entry must equal the file of the same name in
 * that folder. `text` and `read` load whole streams as ISO-8859-1, which maps each byte to one
 * char, so string equality is byte equality.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.AbstractButton;
import javax.swing.JList;

import org.junit.Rule;
import org.junit.Test;

/**
 * J24 Reports, from the program's start against the stand-in: the as-built report and the
 * Helpdesk data file are fetched from the terminal's web server and saved to the chosen files.
 */
public class ReportsTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.14.4");
    @Rule
    public final TerminalWebServer web = new TerminalWebServer("127.0.14.4");

    @Test(timeout = 60000)
    public void bothReportsAreSavedWithTheTerminalsFiles() throws Exception {
        ViewPanel screen = program.show("AsBuiltReport", null);
        File csv = File.createTempFile("asbuilt", ".csv");
        File helpdesk = File.createTempFile("helpdesk", ".dat");
        csv.deleteOnExit();
        helpdesk.deleteOnExit();
        // Index 0 of `_reportList` is the CSV report; index 1 is the zipped data file.
        save(screen, 0, csv);
        assertEquals(text(new File("stubs/terminal/data/AsBuiltReport.csv")), text(csv));
        save(screen, 1, helpdesk);
        List entries = new ArrayList();
        ZipInputStream zip = new ZipInputStream(new FileInputStream(helpdesk));
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            // Each entry is recorded as its name plus true or false, so a failing content check
            // shows which entry differs in the list assertion below.
            entries.add(entry.getName() + " " + new String(read(zip), "ISO-8859-1").equals(text(new File("stubs/terminal/data", entry.getName()))));
        }
        zip.close();
        // Exactly four entries, in this order, each matching its file.
        assertEquals(Arrays.asList(new String[] {"cfg-active true", "cfg-inactive true", "logread true", "syslst true"}), entries);
    }

    /** Selects the report, saves it to the file with Save... and waits until it is written. */
    private void save(ViewPanel screen, final int report, File file) throws Exception {
        final JList list = (JList) program.find(screen, "_reportList");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                list.setSelectedIndex(report);
            }
        });
        // `createTempFile` leaves an empty file; deleting it means the poll below waits for the
        // program's write, not the old file.
        file.delete();
        program.chooseFile((AbstractButton) program.find(screen, "_saveReportButton"), file);
        // The only limit on this wait is the test's 60 s timeout.
        while (!file.exists() || file.length() == 0) {
            Thread.sleep(100);
        }
        // A non-empty file may still be partly written, so the extra pause gives the writer time
        // to finish.
        Thread.sleep(200);
    }

    private static String text(File file) throws Exception {
        FileInputStream in = new FileInputStream(file);
        try {
            return new String(read(in), "ISO-8859-1");
        } finally {
            in.close();
        }
    }

    private static byte[] read(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops at -1, the end of the stream or of the current zip entry.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
