package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Highlights every other row in a list. Each row uses a component that is
 * capable of highlighting itself according to its selection status. When the
 * row is <i>not</i> selected, then a highlight color is used as the background
 * for every other row.
 */
public class SensorCellRenderer extends DefaultListCellRenderer
{
   /**
    * @inheritDoc
    */
   public Component getListCellRendererComponent(JList list, Object value,
                                                 int index, boolean isSelected,
                                                 boolean cellHasFocus)
   {
      // Values that are not components get the stock label rendering, so only component values get
      // the alternating colors.
      if(!(value instanceof JComponent))
      {
         return super.getListCellRendererComponent(list, value, index,
                                                   isSelected, cellHasFocus);
      }

      // The value itself is the renderer, so its colors change in place and stay until the next
      // render.
      Component cell = (Component) value;
      // Both colors are set in both branches, so a row that was selected earlier does not keep its
      // selection colors.
      if(isSelected)
      {
         cell.setBackground(list.getSelectionBackground());
         cell.setForeground(list.getSelectionForeground());
      }
      else
      {
         cell.setBackground(backgroundFor(list, index));
         cell.setForeground(list.getForeground());
      }
      return cell;
   }

   /**
    * Returns a background color matching the given row's value. The even
    * numbered rows (that is, {@code 0, 2, 4, ..}) are colored with the given
    * list's default background color. The odd numbered rows are colored using
    * the theme's <i>highlight</i> color.
    * 
    * @param list
    *           the list containing the row whose color is needed.
    * @param row
    *           the index of the row whose color is needed.
    * @return the background color to use for the specified row.
    */
   private static Color backgroundFor(JList list, int row)
   {
      // Row 0 gets the list background, row 1 the highlight color, and row 2 the list background
      // again.
      return row % 2 == 0
             ? list.getBackground()
             : ThemeColors.getColor("Highlight");
   }
}
