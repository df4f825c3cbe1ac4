package unnamed;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * A table cell renderer capable of displaying icons. This class manages a
 * single label instance and uses it to display all cells. If a cell's value is
 * {@code null}, the null value icon is used (or the default icon if no null
 * value icon is set). If a cell's value is not {@code null}, the default icon
 * is used. The minimum width and height of the cell size is increased
 * automatically (to add an extra four pixels in either direction) as needed.
 */
public class IconTableCellRenderer extends BaseCellRenderer
{
   /* The icons used to render non-null and null value cells. */
   private Icon defaultIcon = null, nullValueIcon = null;

   /*
    * The label instance and maximum dimensions of the icon within the cell.
    */
   private final JLabel label = new JLabel();
   /**
    * With the 4-pixel margin the label starts at 20x20 before any icon is set. These values only
    * ever grow.
    */
   private int maxWidth = 16, maxHeight = 16;

   /**
    * Initializes this instance by making the label opaque and updating its
    * size to be large enough for the default icon dimensions. Instances of
    * this class can be used immediately after construction and require no
    * further action unless customized icons are needed.
    * 
    * @see #setDefaultIcon(Icon)
    * @see #setNullValueIcon(Icon)
    */
   public IconTableCellRenderer()
   {
      // A JLabel is not opaque by default and would not paint the background set for each cell.
      label.setOpaque(true);
      // Applies the 20x20 starting size, so the renderer is usable with no icons set.
      updateSize();
   }

   /**
    * Sets the icon to display when a cell's value is not {@code null}. The
    * minimum cell size is expanded, if needed, to have a two pixel margin
    * around the specified icon.
    * 
    * @param icon
    *           the icon used for non-null value cells. This value may be
    *           {@code null}.
    */
   public void setDefaultIcon(Icon icon)
   {
      defaultIcon = icon;
      // The size only grows. Replacing a large icon with a smaller one or with null keeps the
      // larger size.
      expandTo(icon);
   }

   /**
    * Sets the icon to display when a cell's value is {@code null}. The minimum
    * cell size is expanded if needed to have a two pixel margin around
    * {@code icon}.
    * 
    * @param icon
    *           the icon used for {@code null} value cells. This value may be
    *           {@code null}.
    * @see #setDefaultIcon(Icon)
    */
   public void setNullValueIcon(Icon icon)
   {
      nullValueIcon = icon;
      expandTo(icon);
   }

   /**
    * @inheritDoc
    */
   public Component getTableCellRendererComponent(JTable table, Object value,
                                                  boolean selected, boolean focus,
                                                  int row, int col)
   {
      /*
       * Start with either the default icon or the null value icon. If the
       * specified value was not null, the label instance's tool tip will be set
       * according to the value's toString method value.
       */
      if(selected)
      {
         // One label is shared by every cell, so the background is set on each call to keep one
         // cell's color from carrying into the next.
         label.setBackground(table.getSelectionBackground());
      }
      else
      {
         label.setBackground(backgroundFor(row, table));
      }
      Icon icon = iconFor(value);
      // A null value gives a null tip, which clears the tip left over from the previous cell.
      String tip = value == null
                   ? null
                   : value.toString();

      label.setIcon(icon);
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setToolTipText(tip);
      // The accessible description always mirrors the tooltip text.
      label.getAccessibleContext().setAccessibleDescription(tip);
      return label;
   }

   /**
    * Returns the icon for the specified value. A {@code null} value returns
    * the icon intended for use with those cells, if one is set. Otherwise, the
    * default icon is used.
    * <p>
    * The return value may be {@code null}.
    * 
    * @param value
    *           the value of the cell whose icon is needed. This parameter may
    *           be {@code null}.
    * @return the icon to display for the specified {@code value} or
    *         {@code null} if the given value does not have an icon associated
    *         with it.
    */
   private Icon iconFor(Object value)
   {
      Icon icon = null;
      // Only null values use nullValueIcon, and only when it is set.
      if(value == null)
      {
         icon = nullValueIcon;
      }
      // Non-null values, and null values with no null icon, use defaultIcon. If neither icon is
      // set the cell shows no icon.
      if(icon == null)
      {
         icon = defaultIcon;
      }
      return icon;
   }

   /**
    * Updates the cached maximum width and height using an icon instance. If
    * {@code icon} is larger than the cached width or height (or both), this
    * method uses those values to increase the current maximum value. It also
    * results in the label's current dimensions being updated using the
    * {@link #updateSize()} method. A {@code null} value for {@code icon} does
    * nothing.
    * 
    * @param icon
    *           the icon whose width and height are of interest.
    * @see #setNullValueIcon(Icon)
    * @see #setDefaultIcon(Icon)
    */
   private void expandTo(Icon icon)
   {
      if(icon != null)
      {
         // Each axis is widened on its own. A 32x8 icon on the 16x16 default gives 32x16, and the
         // label becomes 36x20.
         maxWidth = Math.max(maxWidth, icon.getIconWidth());
         maxHeight = Math.max(maxHeight, icon.getIconHeight());
         updateSize();
      }
   }

   /**
    * Expands the label's minimum and preferred size to be large enough to
    * display the largest icon used by this panel.
    */
   private void updateSize()
   {
      // The 4 extra pixels give a 2-pixel margin on each side, so 16 becomes 20.
      final Dimension size = new Dimension(maxWidth + 4, maxHeight + 4);
      label.setMinimumSize(size);
      label.setPreferredSize(size);
   }
}
