package unnamed;

import java.awt.Component;
import java.text.Format;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * JList cell renderer that is able to optionally format cells.
 */
public class FormattedListCellRenderer extends DefaultListCellRenderer {

    /**
     * Formatter used to format cells in the list.
     */
    private Format formatter = null;
    
    /**
     * Sets the formatter for this renderer. All objects set in the
     * list will be formatted before they are displayed.
     * 
     * @param formatter The formatter to use.
     */
    public void setFormatter(Format formatter) {
        // Null is rejected, so once set, the formatter cannot be cleared.
        Preconditions.checkNotNull(formatter);
        this.formatter = formatter;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.DefaultListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Without a formatter, the default renderer shows the value's toString.
        if (formatter != null) {
            try {
                value = formatter.format(value);
            }
            catch (Exception e) {
                // Any formatting failure renders an empty cell instead of throwing during
                // painting.
                value = "";
            }
        }
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }
}
