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
}
