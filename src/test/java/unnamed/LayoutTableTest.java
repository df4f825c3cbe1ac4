package unnamed;

import static org.junit.Assert.*;

import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * The layout table (J6) the layout screen shows: one row per plug-in place (ODUs have none),
 * detected against expected, and Use Detected on the selected row.
 */
public class LayoutTableTest {

    private static final TerminalType INU = TerminalType.INU_TYPE;

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    /** The plug-ins as the radio reports them. */
    static class Modules extends AbstractStateHolder {
        Modules(LocationContainer container) {
            super("modules", container, context("Modules"));
        }

        public void notifyActive(boolean active) {
        }

        void report(NamedItem2[] detected, AlarmStatus status) {
            setSlots(detected);
            for (int i = 0; i < detected.length; i++)
                setAlarmStatus(detected[i].getTemplate(), status);
            fireChanged();
        }
    }

    private static NamedItem2[] plugIns(ComponentType2 type) {
        ProbeBuilder store = new ProbeBuilder(new DefaultHandler());
        store.insert(INU, type, 1);
        return store.getAll();
    }

    @Test
    public void detectedAgainstExpectedAndUseDetected() {
        ConcreteLocationContainer container = new ConcreteLocationContainer("layout", context("Layout"));
        container.reportEvent(INU);
        Modules modules = new Modules(container);
        ComponentRegistry layout = new ComponentRegistry("layout", container, modules, context("Layout"));
        layout.setSources(plugIns(ComponentType2.RADIO_ACCESS_CARD));
        op table = new op("layout", layout, modules, context("Layout"));
        table.apply("screen", null);

        TableModel rows = table.getTableModel();
        assertEquals(4, rows.getColumnCount());
        // Four slots, the NCC and the fan; the four ODUs get no row.
        assertEquals(6, rows.getRowCount());
        assertFalse(table.isValid());

        modules.report(plugIns(ComponentType2.DATA_ACCESS_CARD), AlarmStatus.valueOf(PluginStatus.fromId(1)));
        assertEquals("Yes", rows.getValueAt(0, 1));
        String description = (String) rows.getValueAt(0, 3);
        assertTrue(description, description.indexOf("Expected: ") > 0);
        assertTrue("a place other than a slot is detected",
                ((String) rows.getValueAt(4, 3)).indexOf("Detected: ") > 0);
        assertTrue(table.isValid());

        table.getSelectionModel().setSelectionInterval(0, 0);
        assertTrue(table.isDirty());
        table.revert();
        assertFalse(table.isDirty());
        assertTrue(layout.hasRow(PhysicalLocation.BASE_SLOT_1));
        assertEquals(-1, ((String) rows.getValueAt(0, 3)).indexOf("Expected: "));
    }
}
