/*
 * Shows each reset target in the module list by its template description and its key's icon.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ResetCellRenderer extends DefaultListCellRenderer {
    private final ModuleResetPanel owner;

    ResetCellRenderer(final ModuleResetPanel panel) {
        super();
        owner = panel;
    }

    public Component getListCellRendererComponent(final JList list, final Object value,
            final int index, final boolean isSelected, final boolean cellHasFocus) {
        // The superclass sets the selection colours and font first; only the text and icon are
        // replaced, and each value must be a NamedItem2.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        final NamedItem2 target = (NamedItem2) value;

        setText(target.getTemplate().getDescription());
        setIcon(target.getKey().getIcon());

        return this;
    }
}
