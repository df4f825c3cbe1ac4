package unnamed;

import static org.junit.Assert.*;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * J26 System Controls of links and rings: the protection and ring locks, read and written by their
 * models as the screens build them, until the stand-in's links are modules of the program.
 */
public class SystemControlsScreensTest {

    private static void storeRing(ConnectedStandIn standIn, int objectId, long value) {
        standIn.store("terminal", objectId, 0, value);
    }

    private static long storedRing(ConnectedStandIn standIn, int objectId) {
        return standIn.stored("terminal", objectId, 0);
    }

    private static NamedSource named(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /**
     * J26 ring locks: the east lock (558, 560) and the ring states (562, 563) are read into the
     * ring's lock controls; the user switches the east lock off and that is written, the west lock
     * is left alone.
     */
    @Test(timeout = 60000)
    public void ringLocksAreReadAndASwitchedOffLockIsWritten() throws Throwable {
        ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.26");
        standIn.before();
        TwoStateController states = null;
        try {
            // East locked to Failed for 10 minutes, west not locked; the west side has failed.
            storeRing(standIn, 558, 600);
            storeRing(standIn, 560, ComponentStatus.FAILED.getCode());
            storeRing(standIn, 559, 0);
            storeRing(standIn, 561, ComponentStatus.NONE.getCode());
            storeRing(standIn, 562, ComponentStatus.NORMAL.getCode());
            storeRing(standIn, 563, ComponentStatus.FAILED.getCode());

            ConcreteLocationContainer terminal = new ConcreteLocationContainer("Terminal", named("Terminal"));
            terminal.reportEvent(TerminalType.INUE_TYPE);
            KeyAssignmentView units = new KeyAssignmentView(standIn.context, TerminalCommandTest.TERMINAL,
                named("Units"));
            RedundancyPanel unit = new RedundancyPanel("Unit", standIn.context,
                pairsOf(standIn, terminal), units, terminal, named("Unit"));

            states = new TwoStateController(standIn.context, TerminalCommandTest.TERMINAL, named("Ring"));
            StatusPanel locks = new StatusPanel("Ring", states, unit, named("Ring"));
            locks.setModel(new SamplingConfigPanel("Ring", standIn.context, TerminalCommandTest.TERMINAL, locks));
            states.apply(this, null);

            java.awt.Container east = (java.awt.Container) locks.getContentPanel();
            javax.swing.JLabel remaining = (javax.swing.JLabel) ComponentFinder.find(east, "timeRemainingLabel");
            while (!"10 min".equals(remaining.getText()) || !locks.isEditable()) {
                Thread.sleep(100);
            }

            java.awt.Container selector = (java.awt.Container) ComponentFinder.find(east, "onOffButton");
            ((AbstractButton) selector.getComponent(selector.getComponentCount() - 1)).doClick();

            assertSame(StatusResult.success, TerminalCommandTest.run(new SamplingConfigPanel("Ring",
                standIn.context, TerminalCommandTest.TERMINAL, locks), 2).getResult());
            assertEquals(0, storedRing(standIn, 558));
            assertEquals(ComponentStatus.NONE.getCode(), storedRing(standIn, 560));
            assertEquals(ComponentStatus.NONE.getCode(), storedRing(standIn, 561));
        } finally {
            if (states != null) {
                states.release(this);
            }
            standIn.after();
        }
    }

    /**
     * J26 protection locks: the Tx online lock (248, 249) of a protected pair is read into its lock
     * control; the user switches it off and that is written.
     */
    @Test(timeout = 60000)
    public void protectionLocksAreReadAndASwitchedOffLockIsWritten() throws Throwable {
        ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.25");
        standIn.before();
        ProtectionStatusPage page = null;
        try {
            // Tx online locked to the secondary for 5 minutes; the other locks are off.
            storeRing(standIn, 248, 300);
            storeRing(standIn, 249, Source.SECONDARY.getCode());
            for (int id = 250; id <= 253; id++) {
                storeRing(standIn, id, 0);
            }

            ConcreteLocationContainer terminal = new ConcreteLocationContainer("Terminal", named("Terminal"));
            assertSame(StatusResult.success, TerminalCommandTest.run(new NccConfigTask("Terminal",
                standIn.context, TerminalCommandTest.TERMINAL, terminal), 1).getResult());
            KeyAssignmentView units = new KeyAssignmentView(standIn.context, TerminalCommandTest.TERMINAL,
                named("Units"));
            RedundancyPanel unit = new RedundancyPanel("Unit", standIn.context,
                pairsOf(standIn, terminal), units, terminal, named("Unit"));

            page = new ProtectionStatusPage(named("Locks"), standIn.context, TerminalCommandTest.TERMINAL, unit);
            StatusPanel2 locks = new StatusPanel2(named("Locks"), unit, page, null, null);
            locks.setModel(new ColumnLayoutModel("Locks", standIn.context, TerminalCommandTest.TERMINAL, locks));
            page.apply(this, null);

            java.awt.Container tx = (java.awt.Container) locks.getUpperComponent();
            javax.swing.JLabel remaining = (javax.swing.JLabel) ComponentFinder.find(tx, "timeRemainingLabel");
            while (!"5 min".equals(remaining.getText())) {
                Thread.sleep(100);
            }

            java.awt.Container selector = (java.awt.Container) ComponentFinder.find(tx, "onOffButton");
            ((AbstractButton) selector.getComponent(selector.getComponentCount() - 1)).doClick();

            assertSame(StatusResult.success, TerminalCommandTest.run(new ColumnLayoutModel("Locks",
                standIn.context, TerminalCommandTest.TERMINAL, locks), 2).getResult());
            assertEquals(0, storedRing(standIn, 248));
            assertEquals(Source.DEFAULT.getCode(), storedRing(standIn, 249));
        } finally {
            if (page != null) {
                page.release(this);
            }
            standIn.after();
        }
    }

    /** The protection pairs as the program keeps them for the terminal of the given stand-in. */
    private static ProtectionPairModel pairsOf(ConnectedStandIn standIn, LocationContainer terminal) {
        ProtectionManager plugIns = new ProtectionManager("Plug-ins", terminal, standIn.context,
            TerminalCommandTest.TERMINAL, new DefaultHandler(), named("Plug-ins"));
        ComponentRegistry modules = new ComponentRegistry("Modules", terminal, plugIns, named("Modules"));
        return new ProtectionPairModel("Pairs", modules, terminal, named("Pairs"));
    }
}
