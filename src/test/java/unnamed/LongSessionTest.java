package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

/**
 * A long session from the program's start against the stand-in: the Diagnostics screens of every
 * module, over and over, keep reading the terminal (each read the screens end gives its session id
 * back), and F5 before the first module screen leaves the module screens working.
 */
public class LongSessionTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.17.2");

    private static final String[] SCREENS = {"DiagSystemControls", "DiagHistory", "DiagPerformanceMonitor",
        "DiagProblemsActiveAlarms", "DiagParts"};

    /**
     * The modules as a module screen's selector lists them: each card, and a link's units or (System
     * Controls) the link.
     */
    private List modules(boolean units) throws InterruptedException {
        program.module(ComponentType2.FAN_CARD, 0);
        PropertyKey system = new PropertyKey(CertificateKeys.SYSTEM, BindingTypes.DEFAULT);
        BindingMap parts = program.manager.createEditor(new PropertyKey[] {system}, null);
        TreeNode2[] nodes = ((TributaryHost) parts.get(system)).getTributaryPorts();
        List modules = new ArrayList();
        for (int i = 0; i < nodes.length; i++) {
            TreeNode2[] children = nodes[i].getChildren2();
            modules.addAll(units && children.length > 0 ? Arrays.asList(children) : Arrays.asList(new TreeNode2[] {nodes[i]}));
        }
        return modules;
    }

    @Test(timeout = 600000)
    public void everyModuleScreenOfEveryModuleKeepsReadingTheTerminal() throws Exception {
        program.home();
        int visits = 0;
        while (visits <= 255) {
            for (int s = 0; s < SCREENS.length; s++) {
                List modules = modules(s > 0);
                for (int m = 0; m < modules.size(); m++, visits++) {
                    program.show(SCREENS[s], (TreeNode2) modules.get(m));
                }
            }
        }
        program.awaitText(program.show("DiagParts", program.module(ComponentType2.DATA_ACCESS_CARD, 0)),
            new String[] {"EXN-DAC-16E1", "DA1907731"});
    }

    @Test(timeout = 90000)
    public void refreshBeforeTheFirstModuleScreenLeavesTheModuleScreensWorking() throws Exception {
        program.home();
        program.show("ConfEditInformation", null);
        program.refresh();
        program.awaitText(program.show("DiagParts", program.module(ComponentType2.DATA_ACCESS_CARD, 0)),
            new String[] {"EXN-DAC-16E1", "DA1907731"});
    }

    /** F5 alone makes no change to send. */
    @Test(timeout = 90000)
    public void refreshOfSystemControlsLeavesNothingToSend() throws Exception {
        TreeNode2 dac = program.module(ComponentType2.DATA_ACCESS_CARD, 0);
        ViewPanel controls = program.show("DiagSystemControls", dac.getParent2() != null ? dac.getParent2() : dac);
        program.awaitText(controls, new String[] {"Line 1:", "Radio Facing Loopback:"});
        program.refresh();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            if (program.manager.isDirty()) {
                throw new AssertionError("Send shown after F5");
            }
        }
    }
}
