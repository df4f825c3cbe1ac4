package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a cell's text as an icon: each text put with putIcon is drawn as its icon with the given
 * tooltip; any other text is shown as it is.
 */
public class StatusIconRenderer extends DefaultTableCellRenderer {
    private final Map icons = new HashMap();
    private final Map tips = new HashMap();

    public StatusIconRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void putIcon(String text, Icon icon, String tooltip) {
        icons.put(text, icon);
        tips.put(text, tooltip);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String key = value == null ? null : value.toString();
        if (icons.containsKey(key)) {
            setIcon((Icon) icons.get(key));
            setText(null);
            setToolTipText((String) tips.get(key));
        } else {
            setIcon(null);
            setToolTipText(null);
        }
        return this;
    }
}
