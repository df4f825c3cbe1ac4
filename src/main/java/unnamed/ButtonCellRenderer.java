/*
 * Draws a table cell as a panel holding one fixed-label button, visible only for a Boolean true
 * value, with the panel taking the table's selection or normal background.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

 public class ButtonCellRenderer extends BaseCellRenderer {
    private final JButton button;
    private final JPanel panel = new JPanel();
 
    public ButtonCellRenderer( final String label ) {
      super();
      if (label == null) throw new NullPointerException();
      button = new JButton(label);
      panel.add(button);
    }
 
    public Component getTableCellRendererComponent( JTable table, Object value,
                                                boolean selected, boolean focused, int row, int col )
     {
         if (selected || focused) panel.setBackground(table.getSelectionBackground() ) ;
         else panel.setBackground(table.getBackground() );
         // One button instance serves every cell, so its visibility is reset on each call; null or
         // non-Boolean values hide it.
         if (value instanceof Boolean && ((Boolean)value).booleanValue()) button.setVisible(true);
         else button.setVisible(false);
         return panel;
    }
 }
