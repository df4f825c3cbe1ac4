package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J28 Performance: the radio's sensors (277, 278) and G.826 counters (189) with Start, Clear and
 * Stop; the NCC's sensors; the Ethernet card's statistics (497).
 */
public class PerformanceScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.15.3");

    @Test(timeout = 90000)
    public void radioCountersStartFromZeroClearRestartAndStop() throws Exception {
        ViewPanel screen = program.show("DiagPerformanceMonitor", program.module(ComponentType2.RADIO_ACCESS_CARD, 0));
        JTable monitors = (JTable) program.find(screen, "MonitorTable");
        startAfresh(screen);
        awaitRow(monitors, "RSL (dBm)", 1, "-45.2");
        awaitRow(monitors, "Errored Seconds", 1, "0");
        // The counters' first reading after Start is their baseline.
        Thread.sleep(2000);

        // 300 seconds later the radio counted 4 more errored seconds.
        storeCounters(16, 86695);
        awaitRow(monitors, "Errored Seconds", 1, "4");
        awaitRow(monitors, "Available Seconds", 1, "300");

        // Clear All: the next reading is the new zero.
        press(screen, "ClearAllButton");
        storeCounters(17, 86995);
        awaitRow(monitors, "Errored Seconds", 1, "0");

        // The radio restarted its counters: the screen tells that collection was interrupted.
        storeCounters(0, 10);
        final java.awt.Component interrupted = program.find(screen, "ResetWarningLabel");
        ProgramSession.waitUntil("the restart warning", new Callable() {
            public Object call() {
                return Boolean.valueOf(interrupted.isVisible());
            }
        });

        press(screen, "StopAllButton");
        assertTrue(program.find(screen, "StartAllButton").isEnabled());
        storeCounters(30, 87295);
        Thread.sleep(3000);
        awaitRow(monitors, "Errored Seconds", 1, "0");
    }

    @Test(timeout = 90000)
    public void eachModuleShowsItsOwnMonitorsAndAnAuxCardHasNone() throws Exception {
        ViewPanel screen = program.show("DiagPerformanceMonitor", program.module(ComponentType2.NODE_CONTROLLER_CARD, 0));
        startAfresh(screen);
        awaitRow((JTable) program.find(screen, "MonitorTable"), "NCC Temperature (Celsius)", 1, "36.3");
        press(screen, "StopAllButton");

        screen = program.show("DiagPerformanceMonitor", program.module(ComponentType2.ETHERNET_DATA_ACCESS_CARD, 0));
        JTable statistics = (JTable) program.find(screen, "monitorTable");
        startAfresh(screen);
        press(screen, "ClearAllButton");
        // The first reading after Clear (they come every 1.5 s) is the baseline: 3 s of elapsed time.
        final ViewPanel ethernet = screen;
        ProgramSession.waitUntil("the baseline", new Callable() {
            public Object call() {
                return Boolean.valueOf(program.text(ethernet).matches("(?s).*\\b00:00:(0[3-9]|[1-5][0-9])\\b.*"));
            }
        });
        byte[] port1 = program.storedOctets("slot4", 497, 1);
        port1[7] += 25;
        program.terminal.getStore().put(TerminalStore.element("slot4"), 497, Instance.of(1), TerminalStore.octetsBody(port1));
        awaitRow(statistics, "If In Ucast Pkts", 1, "25");
        press(screen, "StopAllButton");

        screen = program.show("DiagPerformanceMonitor", program.module(ComponentType2.AUXILIARY_CARD, 0));
        program.awaitText(screen, new String[] {"The selected module has no performance data."});
    }

    /** The radio link's monitors, then the NCC chosen with F9 and started: F5 reads the NCC's sensors again. */
    @Test(timeout = 90000)
    public void refreshAfterTheNccIsChosenWithF9ShowsItsSensors() throws Exception {
        ViewPanel screen = program.show("DiagPerformanceMonitor", program.module(ComponentType2.RADIO_ACCESS_CARD, 0));
        JTable monitors = (JTable) program.find(screen, "MonitorTable");
        startAfresh(screen);
        awaitRow(monitors, "RSL (dBm)", 1, "-45.2");
        ModuleScreensTest.choose((ModuleSelector) program.find(screen, "ModuleCombo"), "EXN-NCC-001");
        // Not started: choosing the NCC leaves its monitoring as it was.
        awaitRow(monitors, "NCC Temperature (Celsius)", 1, "----");
        startAfresh(screen);
        awaitRow(monitors, "NCC Temperature (Celsius)", 1, "36.3");
        program.refresh();
        awaitRow(monitors, "NCC Temperature (Celsius)", 1, "36.3");
    }

    /** Stop All, then F5: the monitors stay stopped. */
    @Test(timeout = 90000)
    public void refreshAfterStopAllLeavesTheMonitorsStopped() throws Exception {
        ViewPanel screen = program.show("DiagPerformanceMonitor", program.module(ComponentType2.RADIO_ACCESS_CARD, 0));
        startAfresh(screen);
        press(screen, "StopAllButton");
        program.refresh();
        assertTrue(program.find(screen, "StartAllButton").isEnabled());
        assertFalse(program.find(screen, "StopAllButton").isEnabled());
    }

    /** The radio's counter block (189): ES, AS and 150 blocks a second; the rest stay as read. */
    private void storeCounters(int es, int availableSeconds) {
        byte[] block = program.storedOctets("slot1", 189, 1);
        java.nio.ByteBuffer.wrap(block).putInt(0, es).putInt(28, availableSeconds);
        program.terminal.getStore().put(TerminalStore.element("slot1"), 189, Instance.of(1), TerminalStore.octetsBody(block));
    }

    /**
     * Starts the monitors, unless an earlier session of this program started them: the program
     * keeps them going.
     */
    private void startAfresh(ViewPanel screen) throws InterruptedException {
        final AbstractButton start = (AbstractButton) program.find(screen, "StartAllButton");
        final AbstractButton stop = (AbstractButton) program.find(screen, "StopAllButton");
        ProgramSession.waitUntil("Start or Stop enabled", new Callable() {
            public Object call() {
                return Boolean.valueOf(start.isEnabled() || stop.isEnabled());
            }
        });
        if (start.isEnabled()) {
            press(screen, "StartAllButton");
        }
    }

    /** Presses the button once the screen enables it. */
    private void press(ViewPanel screen, final String name) throws InterruptedException {
        final AbstractButton button = (AbstractButton) program.find(screen, name);
        ProgramSession.waitUntil(name + " enabled", new Callable() {
            public Object call() {
                return Boolean.valueOf(button.isEnabled());
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /** Waits until the row whose first cell is the caption shows the value in the column. */
    static void awaitRow(final JTable table, final String caption, final int column, final String value)
            throws InterruptedException {
        ProgramSession.waitUntil(caption + " " + value, new Callable() {
            public Object call() {
                for (int i = 0; i < table.getRowCount(); i++) {
                    if (caption.equals(String.valueOf(table.getValueAt(i, 0)).trim())) {
                        return Boolean.valueOf(value.equals(String.valueOf(table.getValueAt(i, column)).trim()));
                    }
                }
                return Boolean.FALSE;
            }
        });
    }
}
