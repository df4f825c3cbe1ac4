/*
 * Keeps the loopback table's selected row in view. On each selection change, it takes the first
 * cell of the selected row and scrolls the table to that rectangle.
 */
package unnamed;

import java.awt.Rectangle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionScroller implements ListSelectionListener {
    private final LoopbackPanel4 panel;

    public SelectionScroller(LoopbackPanel4 panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent evt) {
        Rectangle cell = panel.table.getCellRect(panel.table.getSelectedRow(),
                0, false);

        if (cell != null) {
            panel.table.scrollRectToVisible(cell);
        }
    }
}
