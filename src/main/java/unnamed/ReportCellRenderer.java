package unnamed;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Draws each entry of the report list with the report's own panel, in the list's selection
 * colours when it is selected.
 */
public class ReportCellRenderer implements ListCellRenderer {

    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        JComponent panel = (JComponent) value;
        panel.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        panel.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        panel.setEnabled(list.isEnabled());
        return panel;
    }
}
