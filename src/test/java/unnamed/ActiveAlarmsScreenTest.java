package unnamed;

import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J29 Active alarms: each module's alarms in use (31), of which those its alarm bytes (27) hold
 * active stand out, and its event status (30). J36: where the help set is not installed, an
 * alarm's help says so.
 */
public class ActiveAlarmsScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.15.4");

    @Test(timeout = 90000)
    public void showsTheActiveAlarmsAndStatusOfTheChosenModule() throws Exception {
        // The standby radio reports ADC failure (code 6), a warning.
        ViewPanel alarms = program.show("DiagProblemsActiveAlarms", answering(program.module(ComponentType2.RADIO_ACCESS_CARD, 1)));
        program.awaitText(alarms, new String[] {"Status: Warning alarm", "1 active alarm"});
        awaitSelected((JTree) program.find(alarms, "AlarmTree"), "ADC failure");

        // The fan has none until its fan fails (code 2).
        alarms = program.show("DiagProblemsActiveAlarms", answering(program.module(ComponentType2.FAN_CARD, 0)));
        program.awaitText(alarms, new String[] {"Status: No alarm", "No active alarms"});
        byte[] states = program.storedOctets("slot11", 27, 0);
        states[2] = 1;
        program.terminal.getStore().put(TerminalStore.element("slot11"), 27, Instance.of(0), TerminalStore.octetsBody(states));
        program.awaitText(alarms, new String[] {"1 active alarm"});
        awaitSelected((JTree) program.find(alarms, "AlarmTree"), "Fan failure");

        // J36: the help set is not installed, so the alarm's help says so.
        final JButton help = (JButton) program.find(alarms, "HelpButton");
        ProgramSession.waitUntil("help enabled", new Callable() {
            public Object call() {
                return Boolean.valueOf(help.isEnabled());
            }
        });
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                help.doClick();
            }
        });
        assertTrue(ProgramSession.closeMessage().startsWith("Eclipse Help not installed."));
    }

    /**
     * The module once the Terminal Summary, where the program starts, shows it answering: its
     * alarms are read while it answers.
     */
    private TreeNode2 answering(final TreeNode2 module) throws InterruptedException {
        program.home();
        ProgramSession.waitUntil(module + " answering", new Callable() {
            public Object call() {
                return Boolean.valueOf(module.allowsAlarms());
            }
        });
        return module;
    }

    private static void awaitSelected(final JTree tree, final String alarm) throws InterruptedException {
        ProgramSession.waitUntil(alarm + " selected", new Callable() {
            public Object call() {
                return Boolean.valueOf(tree.getSelectionPath() != null
                    && alarm.equals(((HelpNode) tree.getSelectionPath().getLastPathComponent()).getChannelState().getLabel()));
            }
        });
    }
}
