/*
 * Drives the circuit loopbacks screen through a ProgramSession and checks what reaches the
 * terminal store. Tests seed or rename circuit rows in the store, open the screen, narrow its
 * table with the name filter, select a row and press Activate Selected. They then send and read
 * back the name at 602 and the value at 603, awaiting the screen's text after each step. The type,
 * select and click helpers run their Swing calls through onScreen, and find walks the component
 * tree depth first for a button by its text.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J32 Circuit Loopbacks, from the start against the stand-in: the terminal's circuits are found by
 * name, the chosen one is looped back (602, 603) with F7 and shown as the active loopback; a
 * circuit whose name is not unique takes no loopback.
 */
public class CircuitLoopbacksTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.13.3");

    private void type(final JTextComponent field, final String text) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                field.setText(text);
            }
        });
    }

    private void select(final JTable table, final int row) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(row, row);
            }
        });
    }

    @Test(timeout = 60000)
    public void aCircuitFoundByNameIsLoopedBackAndANameNotUniqueIsRefused() throws Exception {
        // A third circuit of the protected radio pair shares the name of the second.
        int terminal = TerminalStore.element("terminal");
        // Instance 3 gets a name at 316, end names at 320 and 323, and numbers at 317, 318, 321,
        // 324 and 579, so that the screen lists a third circuit.
        program.terminal.getStore().put(terminal, 316, Instance.of(3), TerminalStore.octetsBody("Ridge E1 2".getBytes()));
        program.store("terminal", 317, 3, 1);
        program.store("terminal", 318, 3, 1);
        program.terminal.getStore().put(terminal, 320, Instance.of(3), TerminalStore.octetsBody("prot0".getBytes()));
        program.store("terminal", 321, 3, 3);
        program.terminal.getStore().put(terminal, 323, Instance.of(3), TerminalStore.octetsBody("slot3".getBytes()));
        program.store("terminal", 324, 3, 3);
        program.store("terminal", 579, 3, 2);
        program.store("terminal", 523, 0, 3);

        ViewPanel loopbacks = program.show("DiagCircuitLoopbacks", null);
        // The banner must show None with three circuits counted before any filtering, which shows
        // the seeded row was read.
        program.awaitText(loopbacks, new String[] {"Circuit:", "None", "Showing 3 of 3 circuits"});
        LoopbackPanel4 panel = (LoopbackPanel4) ((JScrollPane) loopbacks.getComponent()).getViewport().getView();

        // E1 2 matches the existing Ridge E1 2 and the seeded one, hence 2 of 3, and selecting
        // either gives the not-unique message.
        type((JTextComponent) program.find(loopbacks, "CircuitNameFilter"), "E1 2");
        program.awaitText(loopbacks, new String[] {"Showing 2 of 3 circuits"});
        select(panel.table, 0);
        program.awaitText(loopbacks, new String[] {"Cannot apply loopback.  Circuit name \"Ridge E1 2\" is not unique."});

        // E1 1 matches a single circuit, whose name is unique, so it can be looped back.
        type((JTextComponent) program.find(loopbacks, "CircuitNameFilter"), "E1 1");
        program.awaitText(loopbacks, new String[] {"Showing 1 of 3 circuits"});
        select(panel.table, 0);
        click(loopbacks, "Activate Selected");
        assertEquals(2, program.sendChanges().getType());
        // The name is compared after trim, so trailing spaces in the stored octets do not matter.
        assertEquals("Ridge E1 1", new String(program.storedOctets("terminal", 602, 0)).trim());
        // Any nonzero value at 603 counts as active; the next test seeds -1.
        assertTrue(program.stored("terminal", 603, 0) != 0);
        program.awaitText(loopbacks, new String[] {"Ridge E1 1", "Deactivate"});
        assertTrue(program.find(loopbacks, "DeactivateLoopbackButton").isEnabled());
    }

    /**
     * A loopback active in the terminal shows after a fresh start, leaves nothing to send, and an
     * unrelated send leaves it on.
     */
    @Test(timeout = 90000)
    public void anActiveLoopbackShowsAfterAFreshStartAndSurvivesAnUnrelatedSend() throws Exception {
        // The loopback is written into the store before the restart, so the program can learn of
        // it only by reading the terminal.
        program.terminal.getStore().put(TerminalStore.element("terminal"), 602, Instance.of(0),
            TerminalStore.octetsBody("Ridge E1 1".getBytes()));
        program.store("terminal", 603, 0, -1);
        program.restart();
        ViewPanel loopbacks = program.show("DiagCircuitLoopbacks", null);
        // Without the first test's seeding the terminal holds two circuits, hence 2 of 2.
        program.awaitText(loopbacks, new String[] {"Ridge E1 1", "prot0  port 1", "Showing 2 of 2 circuits"});
        // A false isDirty shows that reading the active loopback queued no change to send.
        assertFalse("nothing to send", program.manager.isDirty());

        // An SNTP server of Date/Time edited and sent.
        final JTable servers = (JTable) program.find(program.show("ConfEditTime", null), "sntpServerIpAddressTable");
        // editCellAt is retried inside the wait until both server rows exist and editing starts in
        // row 0, column 1.
        ProgramSession.waitUntil("the SNTP servers", new java.util.concurrent.Callable() {
            public Object call() {
                return Boolean.valueOf(servers.getRowCount() == 2 && servers.editCellAt(0, 1));
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ((JTextComponent) servers.getEditorComponent()).setText("10.20.30.50");
                // stopCellEditing commits the typed address to the table before the send.
                servers.getCellEditor().stopCellEditing();
            }
        });
        program.sendChanges();
        // After the unrelated send, 602 and 603 still hold exactly what was seeded.
        assertEquals("Ridge E1 1", new String(program.storedOctets("terminal", 602, 0)));
        assertEquals(-1, program.stored("terminal", 603, 0));
        program.awaitText(program.show("DiagCircuitLoopbacks", null), new String[] {"Ridge E1 1", "prot0  port 1"});
    }

    /**
     * A circuit allocated and named on Circuits and sent, then looped back and sent, stays shown as
     * the active loopback when F5 reads the circuits again (another renamed at the terminal
     * meanwhile).
     */
    @Test(timeout = 120000)
    public void aLoopbackOnANewCircuitStaysShownAfterF5() throws Exception {
        // The circuit is allocated on the Circuits screen with that test's helpers. inWindow shows
        // the main window so the context menu can appear over it.
        final TreeTable circuits = (TreeTable) program.find(program.show("ConfEditCircuits", null), "circuitTree");
        CircuitsScreenTest.inWindow(program);
        CircuitsScreenTest.choose(circuits, "Port 3", "Allocate to 16xE1 Tributary");
        // The new circuit appears at row 3 with an empty name. The wait selects it and types the
        // name, and passes once stopCellEditing succeeds.
        ProgramSession.waitUntil("the new circuit named", new java.util.concurrent.Callable() {
            public Object call() {
                circuits.getTree().expandRow(0);
                if (circuits.getRowCount() < 5 || !"".equals(CircuitsScreenTest.node(circuits, 3).toString())) {
                    return Boolean.FALSE;
                }
                circuits.getTree().setSelectionRow(3);
                assertTrue(circuits.editCellAt(3, 0));
                ((JTextComponent) circuits.getEditorComponent()).setText("Ridge E1 3");
                return Boolean.valueOf(circuits.getCellEditor().stopCellEditing());
            }
        });
        assertEquals(2, program.sendChanges().getType());

        ViewPanel loopbacks = program.show("DiagCircuitLoopbacks", null);
        // Three circuits now: the two read from the terminal and the one just allocated.
        program.awaitText(loopbacks, new String[] {"Showing 3 of 3 circuits"});
        final JTable table = ((LoopbackPanel4) ((JScrollPane) loopbacks.getComponent()).getViewport().getView()).table;
        JTextComponent filter = (JTextComponent) program.find(loopbacks, "CircuitNameFilter");
        type(filter, "E1 3");
        program.awaitText(loopbacks, new String[] {"Showing 1 of 3 circuits"});
        select(table, 0);
        click(loopbacks, "Activate Selected");
        assertEquals(2, program.sendChanges().getType());
        // Clearing the filter shows every circuit again, and the banner must still name the
        // looped-back one.
        type(filter, "");
        program.awaitText(loopbacks, new String[] {"Ridge E1 3", "slot3  port 3", "Showing 3 of 3 circuits"});

        // Renaming circuit 1 in the store gives the wait a visible sign that the refresh has read
        // the circuits again.
        program.terminal.getStore().put(TerminalStore.element("terminal"), 316, Instance.of(1),
            TerminalStore.octetsBody("Ridge E1 1 east".getBytes()));
        program.refresh();
        ProgramSession.waitUntil("the circuits read again", new java.util.concurrent.Callable() {
            public Object call() {
                for (int row = 0; row < table.getRowCount(); row++) {
                    if ("Ridge E1 1 east".equals(table.getValueAt(row, 0))) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
        });
        // After the second read, the banner must still begin with the new circuit and its end
        // points, with the screen's double spaces between name and port.
        String shown = program.text(loopbacks);
        assertTrue(shown, shown.startsWith("Circuit:\nRidge E1 3\nPoint A:\nprot0  port 3\nPoint B:\nslot3  port 3\n"));
    }

    /** Clicks the button of the screen that shows the text. */
    private static void click(final ViewPanel screen, final String text) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                find((java.awt.Container) screen.getComponent(), text).doClick();
            }
        });
    }

    /**
     * Searches depth first. A child that is a button with exactly this text is returned; otherwise
     * any container child, buttons included, is searched in turn. Returns null when nothing
     * matches.
     */
    private static AbstractButton find(java.awt.Container parent, String text) {
        java.awt.Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            AbstractButton found = children[i] instanceof AbstractButton && text.equals(((AbstractButton) children[i]).getText())
                ? (AbstractButton) children[i] : children[i] instanceof java.awt.Container ? find((java.awt.Container) children[i], text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
