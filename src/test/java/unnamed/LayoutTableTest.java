package unnamed;

import static org.junit.Assert.*;

import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * The layout table (J6) the layout screen shows: one row per plug-in place (ODUs have none),
 * detected against expected, and Use Detected on the selected row.
 */
public class LayoutTableTest extends PluginLayoutFixture {

    @Test
    public void detectedAgainstExpectedAndUseDetected() {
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
