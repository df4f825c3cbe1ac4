/*
 * Renders Pole list entries through one shared ItemHeaderPanel. The panel shows the signal icon,
 * the type and the description, on the selection-aware background that the default renderer has
 * just computed.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class CellRenderer extends DefaultListCellRenderer
{

    public CellRenderer()
    {
        cellPanel = new ItemHeaderPanel();
        cellPanel.setOpaque(true);
    }
    
    public Component getListCellRendererComponent(JList list, Object object, int index, boolean isSelected, boolean cellHasFocus)
    {
        super.getListCellRendererComponent(list, object, index, isSelected, cellHasFocus);

        if (object == null)
        {
            // A null entry is shown as the plain default label.
            return this;
        }
        
        // Every non-null value must be a Pole.
        Pole info = (Pole)object;
        cellPanel.setIcon(info.getSignal().getIcon());
        cellPanel.setCustomName(info.getType());
        cellPanel.setDisplayName(info.getDescription());
        cellPanel.setBackground(getBackground());
        // Clearing the preferred size first lets the panel report its natural size for this entry,
        // which is then raised to at least 24 pixels high.
        cellPanel.setPreferredSize(null);
        Dimension dimension = cellPanel.getPreferredSize();
        cellPanel.setPreferredSize(new Dimension(dimension.width, Math.max(24, dimension.height)));
        return cellPanel;
    }
    
    private final ItemHeaderPanel cellPanel;
}
