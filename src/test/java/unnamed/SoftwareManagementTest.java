package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

/**
 * J22 Software management, from the program's start against the stand-in: with no pack chosen the
 * screen asks for one and cannot start; a pack chosen in the file chooser is transferred over the
 * program's FTP server and activated on the modules, whose state and progress move on the screen.
 */
public class SoftwareManagementTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.14.2");

    /**
     * The screen opens with the last pack chosen; none here. The user's choice is put back. Port 21
     * is another program's (or refused to an ordinary user): the FTP server listens on its own port
     * only.
     */
    @Test(timeout = 150000)
    public void aChosenPackIsTransferredAndActivated() throws Exception {
        String recent = AppPreferences.getString(PrefKey.RECENT_SOFTWARE_PACK_PATH);
        AppPreferences.setString(PrefKey.RECENT_SOFTWARE_PACK_PATH, "");
        ServerSocket ftpPort = null;
        try {
            ftpPort = new ServerSocket(21);
        } catch (IOException e) {
            // refused already
        }
        try {
            transferAndActivate();
        } finally {
            AppPreferences.setString(PrefKey.RECENT_SOFTWARE_PACK_PATH, recent == null ? "" : recent);
            if (ftpPort != null) {
                ftpPort.close();
            }
        }
    }

    private void transferAndActivate() throws Exception {
        ViewPanel screen = program.show("ConfSoftwareManagement", null);
        final SoftwareLoadView view = (SoftwareLoadView) ((JScrollPane) screen.getComponent()).getViewport().getView();
        final JTable table = SoftwareLoadView.getPackTable(view);
        while (!"01.02.00".equals(cell(table, 2, 3))) {
            Thread.sleep(100);
        }
        assertEquals("Node Controller Card", cell(table, 2, 2));
        assertEquals("(Please select)", ((JTextField) program.find(screen, "SoftwareVersionText")).getText());
        assertFalse(((AbstractButton) program.find(screen, "StartButton")).isEnabled());

        program.chooseFile((AbstractButton) program.find(screen, "ChangeButton"), pack());
        transfer(screen, table, "loadRadio", ".*Transferring software [1-9].*Activating software.*", "Software OK.*");
        transfer(screen, table, "preloadOnlyRadio", ".*Transferring software [1-9].*", ".* transferred, awaiting activation.*");
        transfer(screen, table, "loadRadio", ".*Transferring software [1-9].*Activating software.*", "Software OK.*");
        assertEquals("PACK-01_03_00.BDF", new String(terminalstub.TerminalStore.octets(program.terminal.getStore().get(
            terminalstub.TerminalStore.element("slot1"), 367, terminalstub.Instance.of(0)))));
    }

    /**
     * One transfer in the session: the mode clicked, then Start once it is enabled; each state and
     * progress that the first module's row shows, once, until it shows the end state.
     */
    private void transfer(ViewPanel screen, JTable table, String mode, String states, String end) throws Exception {
        final AbstractButton start = (AbstractButton) program.find(screen, "StartButton");
        ProgramSession.click(program.find(screen, mode));
        ProgramSession.waitUntil("Start enabled", new Callable() {
            public Object call() {
                return Boolean.valueOf(start.isEnabled());
            }
        });
        ProgramSession.click(start);
        List seen = new ArrayList();
        String shown = "";
        while (seen.size() < 2 || !shown.matches(end)) {
            shown = cell(table, 0, 5) + " " + cell(table, 0, 6);
            if (!seen.contains(shown)) {
                seen.add(shown);
            }
            Thread.sleep(200);
        }
        assertTrue(seen.toString(), seen.toString().matches(states));
    }

    /**
     * The terminal's two software banks: Transfer and Activate of pack 01.03.00 shows it as the
     * node controller's active software and 01.02.00 as the inactive; Rollback (Advanced tab)
     * swaps them back, and a fresh start shows them so.
     */
    @Test(timeout = 150000)
    public void activationAndRollbackSwapTheActiveAndInactiveVersions() throws Exception {
        String recent = AppPreferences.getString(PrefKey.RECENT_SOFTWARE_PACK_PATH);
        try {
            ViewPanel screen = program.show("ConfSoftwareManagement", null);
            JTable table = SoftwareLoadView.getPackTable((SoftwareLoadView) ((JScrollPane) screen.getComponent()).getViewport().getView());
            awaitVersions(table, "01.02.00", "01.02.00");
            program.chooseFile((AbstractButton) program.find(screen, "ChangeButton"), pack());
            transfer(screen, table, "loadRadio", ".*Activating software.*", "Software OK.*");
            awaitVersions(table, "01.03.00", "01.02.00");

            final Component rollback = program.find(screen, "rollbackRadio");
            ProgramSession.onScreen(new Runnable() {
                public void run() {
                    JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, rollback);
                    tabs.setSelectedIndex(tabs.indexOfTab("Advanced"));
                }
            });
            ProgramSession.click(rollback);
            final AbstractButton start = (AbstractButton) ComponentFinder.find((Container) rollback.getParent(), "StartButton");
            ProgramSession.waitUntil("Start enabled", new Callable() {
                public Object call() {
                    return Boolean.valueOf(start.isShowing() && start.isEnabled());
                }
            });
            ProgramSession.click(start);
            awaitVersions(table, "01.02.00", "01.03.00");

            program.restart();
            screen = program.show("ConfSoftwareManagement", null);
            awaitVersions(SoftwareLoadView.getPackTable((SoftwareLoadView) ((JScrollPane) screen.getComponent()).getViewport().getView()),
                "01.02.00", "01.03.00");
        } finally {
            AppPreferences.setString(PrefKey.RECENT_SOFTWARE_PACK_PATH, recent == null ? "" : recent);
        }
    }

    /** Waits until the node controller's row shows the active and, with its state, the inactive version. */
    private static void awaitVersions(final JTable table, final String active, final String inactive) throws InterruptedException {
        ProgramSession.waitUntil("Active s/w " + active + ", Inactive Version " + inactive, new Callable() {
            public Object call() {
                return Boolean.valueOf(table.getRowCount() > 2 && active.equals(table.getValueAt(2, 3))
                    && String.valueOf(table.getValueAt(2, 5)).endsWith("Inactive Version: " + inactive));
            }
        });
    }

    /**
     * F5 rebuilds the module rows, each ticked again, also the one whose tick the user has just
     * taken off (its check box still being edited).
     */
    @Test(timeout = 60000)
    public void refreshTicksTheModulesAgain() throws Exception {
        ViewPanel screen = program.show("ConfSoftwareManagement", null);
        final JTable table = SoftwareLoadView.getPackTable((SoftwareLoadView) ((JScrollPane) screen.getComponent()).getViewport().getView());
        while (!"01.02.00".equals(cell(table, 2, 3))) {
            Thread.sleep(100);
        }
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                table.editCellAt(0, 0);
                ((AbstractButton) table.getEditorComponent()).setSelected(false);
            }
        });
        program.refresh();
        ProgramSession.waitUntil("the first module ticked", new Callable() {
            public Object call() {
                return table.isEditing() ? Boolean.valueOf(((AbstractButton) table.getEditorComponent()).isSelected())
                    : table.getValueAt(0, 0);
            }
        });
    }

    private static Object cell(final JTable table, final int row, final int column) {
        final Object[] value = new Object[1];
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                if (table.getRowCount() > row) {
                    value[0] = table.getValueAt(row, column);
                }
            }
        });
        return value[0];
    }

    /** A software pack of four files, the first naming the version. */
    private static File pack() throws Exception {
        File file = File.createTempFile("pack", ".swpack");
        file.deleteOnExit();
        JarOutputStream out = new JarOutputStream(new FileOutputStream(file));
        String[] names = {"PACK-01_03_00.BDF", "ncc.bin", "odu.bin", "fpga.bin"};
        for (int i = 0; i < names.length; i++) {
            out.putNextEntry(new JarEntry(names[i]));
            out.write(new byte[1000 * (i + 1)]);
            out.closeEntry();
        }
        out.close();
        return file;
    }
}
