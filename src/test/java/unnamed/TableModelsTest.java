/*
 * Checks two table helpers against small DefaultTableModel subclasses. ColumnNameTableModel
 * presents its source's column names as a single row and passes source events on to its own
 * listeners. SortableTable turns a click on a header cell into a sortBy call on its SortModel, and
 * gives that column's header an accessible description naming the sort order.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TableModelsTest {

    /**
     * Two columns and two empty rows; row names follow the pattern "Row 0", "Row 1".
     */
    static class NamedRows extends DefaultTableModel implements RowNamedTableModel {
        NamedRows() {
            super(new Object[] { "Port", "Rate" }, 2);
        }

        public String getRowName(int row) {
            return "Row " + row;
        }
    }

    static class Sorted extends DefaultTableModel implements SortModel {
        /**
         * Stays -1 until sortBy records a column; the test reads this field directly to see which
         * column the header click chose.
         */
        int column = -1;

        Sorted() {
            super(new Object[] { "Name", "Value" }, 0);
        }

        public int getColumn() {
            return column;
        }

        public boolean isDescending() {
            // Always ascending, which is why the expected header description below ends in
            // "ascending order".
            return false;
        }

        public void sortBy(int column) {
            this.column = column;
        }
    }

    @Test
    public void columnNameModelIsOneRowOfSourceNamesAndFollowsRowChanges() {
        NamedRows source = new NamedRows();
        ColumnNameTableModel names = new ColumnNameTableModel(source);
        assertEquals(1, names.getRowCount());
        assertEquals(2, names.getColumnCount());
        assertEquals("Rate", names.getValueAt(0, 1));

        // An array, so the anonymous listener can raise a count that the test method can then
        // read.
        final int[] events = { 0 };
        names.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                events[0]++;
            }
        });
        source.setValueAt("x", 1, 1);
        source.fireTableStructureChanged();
        // One cell edit and one structure change on the source must yield exactly one event on the
        // names model.
        assertEquals(1, events[0]);
    }

    @Test
    public void headerClickSortsByThatColumnAndMarksIt() {
        SortableTable table = new SortableTable();
        Sorted model = new Sorted();
        table.setModel(model);
        JTableHeader header = table.getTableHeader();
        Rectangle r = header.getHeaderRect(1);
        // The click sits one pixel inside the top-left corner of column 1's header rectangle, so
        // it lands on the "Value" header.
        MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 1, r.y + 1, 1, false);
        MouseListener[] listeners = header.getMouseListeners();
        for (int i = 0; i < listeners.length; i++) {
            // Only the program's own listeners are called; Swing's own header listeners are
            // outside the unnamed package and are skipped.
            if (listeners[i].getClass().getName().startsWith("unnamed.")) {
                listeners[i].mouseClicked(click);
            }
        }
        assertEquals(1, model.column);

        JLabel label = (JLabel) header.getColumnModel().getColumn(1).getHeaderRenderer()
            .getTableCellRendererComponent(table, "Value", false, false, -1, 1);
        assertEquals("Value (sorted in ascending order)", label.getAccessibleContext().getAccessibleDescription());
    }
}
