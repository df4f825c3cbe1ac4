package unnamed;

import static org.junit.Assert.*;

import javax.swing.AbstractButton;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * J26 System Controls: the NPC clock-source lock (ClockSourcePanel over the lock table), the AUX
 * port loopbacks (AuxPortPanel over the selected port) and the ring controls (ConfigPanel3 over
 * SystemControlsPanel), each bound as the screen binds them.
 */
public class SystemControlsScreensTest {

    /** The lock table of an NPC: what the terminal reports, and the lock the user last chose. */
    static class LockTable implements SelectableTable {
        StatusLevel selection;
        Mode online = Mode.NPC;

        LockTable(StatusLevel selection) {
            this.selection = selection;
        }

        public Mode getColumns() { return online; }
        public int getSize() { return 3; }
        public StatusLevel getSelection() { return selection; }
        public void setSelection(StatusLevel level) { selection = level; }
        public boolean hasSelection() { return true; }
        public boolean isReady() { return true; }
        public void addListener(BucketListener listener) { }
        public void removeListener(BucketListener listener) { }
    }

    static class AuxPort implements SwitchPort {
        OnOffState primary = OnOffState.OFF;
        OnOffState secondary = OnOffState.ON;
        final TableModel table = new DefaultTableModel(new Object[] {"Port"}, 2);
        final ListSelectionModel selection = new DefaultListSelectionModel();

        public OnOffState getPrimary() { return primary; }
        public OnOffState getSecondary() { return secondary; }
        public void setPrimary(OnOffState state) { primary = state; }
        public void setSecondary(OnOffState state) { secondary = state; }
        public TableModel getTableModel() { return table; }
        public ListSelectionModel getSelectionModel() { return selection; }
        public boolean isSelectable(int column) { return false; }
        public CellEditor getRow(int column) { return null; }
        public boolean isReady() { return true; }
        public void addListener(BucketListener listener) { }
        public void removeListener(BucketListener listener) { }
    }

    static void bind(ConfigurablePanel panel, ChangeSource model) {
        BindingMap bindings = new BindingMap();
        bindings.put(panel.getItems()[0], null, model);
        panel.addBindings(bindings);
        panel.onChange(model, null);
    }

    static AbstractButton button(java.awt.Container panel, String name) {
        return (AbstractButton) ComponentFinder.find(panel, name);
    }

    @Test
    public void clockSourceShowsTheLockAndWritesTheChosenOne() {
        LockTable table = new LockTable(StatusLevel.ACTIVE_WARNING);
        ClockSourcePanel panel = new ClockSourcePanel();
        bind(panel, table);

        assertTrue(button(panel, "npcManualOnlineRadio").isSelected());
        assertEquals("3", ((JTextField) ComponentFinder.find(panel, "switchCountText")).getText());

        button(panel, "nccManualOnlineRadio").doClick();
        assertSame(Mode.NCC, table.selection.getSeverity());
        assertTrue(table.selection.isActive());

        button(panel, "autoManualOnlineRadio").doClick();
        assertSame(Mode.NONE, table.selection.getSeverity());
        assertFalse(table.selection.isActive());
    }

    @Test
    public void auxLoopbacksShowAndWriteLineAsSecondaryAndRadioAsPrimary() {
        AuxPort port = new AuxPort();
        AuxPortPanel panel = new AuxPortPanel();
        bind(panel, port);

        OnOffPanel line = (OnOffPanel) ComponentFinder.find(panel, "onButton").getParent();
        OnOffPanel radio = null;
        java.awt.Component[] controls = line.getParent().getComponents();
        for (int i = 0; i < controls.length; i++) {
            if (controls[i] instanceof OnOffPanel && controls[i] != line) {
                radio = (OnOffPanel) controls[i];
            }
        }
        assertTrue(line.isOn());
        assertFalse(radio.isOn());

        button(line, "offButton").doClick();
        button(radio, "onButton").doClick();
        assertSame(OnOffState.OFF, port.secondary);
        assertSame(OnOffState.ON, port.primary);
    }

    /** A plug-in's controls as the ring shows them: a titled panel that may not be read yet. */
    static class PlugInControls extends BasePanel implements ComponentTitled {
        final javax.swing.JPanel panel = new javax.swing.JPanel();
        final boolean ready;

        PlugInControls(String title, boolean ready) {
            super(new NamedStore(title));
            setTitle(title);
            this.ready = ready;
        }

        public java.awt.Component getPanel() { return panel; }
        public boolean isReady() { return ready; }
    }

    static class RingLocks extends BasePanel implements StatusPanelHost {
        RingLocks() { super(new NamedStore("Ring")); }
        public java.awt.Component getToolbar() { return new javax.swing.JPanel(); }
        public java.awt.Component getContentPanel() { return new javax.swing.JPanel(); }
        public java.awt.Component getStatusBar() { return new javax.swing.JPanel(); }
        public boolean isEditable() { return true; }
        public boolean isReady() { return false; }
    }

    @Test
    public void ringShowsEastAndWestPlugInsAndSaysWhichAreUnavailable() {
        PlugInControls east = new PlugInControls("RAC 1", true);
        SystemControlsPanel ring = new SystemControlsPanel("Ring", east, new PlugInControls("RAC 2", false),
                new RingLocks(), new NamedStore("Ring"));
        ring.refresh();
        ConfigPanel3 panel = new ConfigPanel3();
        bind(panel, ring);

        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) panel.getComponent(0);
        assertEquals("RAC 1 (East)", tabs.getTitleAt(1));
        assertEquals("RAC 2 (West)", tabs.getTitleAt(2));
        assertSame(east.panel, ((java.awt.Container) tabs.getComponentAt(1)).getComponent(0));
        assertEquals("Plug-in system/controls are unavailable.",
                ((javax.swing.JLabel) ((java.awt.Container) tabs.getComponentAt(2)).getComponent(0)).getText());
        assertEquals("Ring system/controls are unavailable.",
                ((javax.swing.JLabel) ((java.awt.Container) tabs.getComponentAt(0)).getComponent(0)).getText());
    }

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
