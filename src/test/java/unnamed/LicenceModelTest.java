package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

/**
 * J23 Licensing, from the program's start against the stand-in: the screen shows the terminal's
 * certificate and the capabilities it licenses to the radio plug-ins; a licence file chosen on the
 * screen is sent and the terminal's refusal comes back once: the refused file is dropped and later
 * sends go through.
 */
public class LicenceModelTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.14.3");

    @Test(timeout = 60000)
    public void theCertificateIsShownAndASentLicenceIsRefused() throws Exception {
        ViewPanel screen = program.show("InstLicensing", null);
        JTable table = (JTable) program.find(screen, "LicensingTable");
        while (table.getRowCount() < 2) {
            Thread.sleep(100);
        }
        assertEquals("LIC-7731-0042-19", ((JTextField) program.find(screen, "SerialNumberText")).getText());
        assertEquals("slot2 Yes 32xE1", ((PhysicalLocation[]) table.getValueAt(1, 0))[0].getName() + " "
            + table.getValueAt(1, 1) + " " + table.getValueAt(1, 2));

        File licence = File.createTempFile("licence", ".lic");
        licence.deleteOnExit();
        FileOutputStream out = new FileOutputStream(licence);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        program.chooseFile((AbstractButton) program.find(screen, "ChangeLicenseButton"), licence);
        JLabel selected = (JLabel) program.find(screen, "NewLicenseLabel");
        while (!selected.isVisible()) {
            Thread.sleep(100);
        }

        ExecutionEvent sent = program.sendChanges();
        // Send reports the terminal's refusal of the certificate (307), which the send dialog shows.
        assertEquals(5, sent.getType());
        assertTrue(Arrays.asList(sent.getDetails()).toString(),
            Arrays.asList(sent.getDetails()).contains("-  - 'Wrong value' was reported for object 'licenseCertificate'."));
        // The refused file is no longer shown as selected.
        while (selected.isVisible()) {
            Thread.sleep(100);
        }

        // The refused licence is not sent again: a later send of another setting goes through.
        ViewPanel information = program.show("ConfEditInformation", null);
        program.awaitText(information, new String[] {"Hilltop"});
        ProgramSession.type(program.find(information, "SiteNameText"), " North");
        assertEquals(2, program.sendChanges().getType());
        assertEquals("Hilltop North", new String(program.storedOctets("terminal", 86, 0)));
    }
}
