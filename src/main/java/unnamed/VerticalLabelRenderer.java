package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A {@linkplain javax.swing.table.TableCellRenderer} which displays
 * a label rotated 90 degrees.
 */
public class VerticalLabelRenderer extends BaseComponent implements TableCellRenderer {

   // Bounds of the rendering area
   private BoundsRect bounds = new BoundsRect();

   private final Font font;
   private final Color color;
   private String text = "";
   private final int offset;

   /**
    * Creates the renderer.
    */
   public VerticalLabelRenderer(Font font, Color color, int offset) {
      this.font = font;
      this.color = color;
      this.offset = offset;
   }

   /**
    * Returns the renderer component used to paint each cell.
    */
   public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {

      // One renderer paints every cell, so the text is reset first. Otherwise a non-String value,
      // null included, would show the previous cell's text.
      this.text = "";
      if (value instanceof String) {
         this.text = (String) value;
      }

      // The cell rectangle excludes intercell spacing, so the label is laid out in the cell's own
      // width and height.
      Rectangle cellBounds = table.getCellRect(row, column, false);
      setSize(cellBounds.width, cellBounds.height);

      return this;
   }

   /**
    * Sets the size of the rendering area for the labels.
    */
   public void setSize(int width, int height) {
      // The size and the bounds rectangle are updated only when the size actually changes.
      if (width != getSize().width || height != getSize().height) {
         super.setSize(width, height);
         this.bounds.setRect(0, 0, width, height);
      }
   }

   /**
    * Paints the label (rotated 90 degrees).
    */
   public void paintComponent(Graphics graphics) {
      int width = getWidth();
      int height = getHeight();

      Graphics2D g2 = (Graphics2D) graphics;

      g2.setRenderingHint(
         RenderingHints.KEY_TEXT_ANTIALIASING,
         RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
      );

      FontMetrics metrics = g2.getFontMetrics(this.font);
      Rectangle textBounds = metrics.getStringBounds(this.text, g2).getBounds();

      // Shifts right by the height, less half the font line height, plus the offset. Example:
      // height 100, font height 14 and offset 2 give a shift of 95.
      g2.translate(
         height - (metrics.getHeight() / 2) + this.offset,
         0
      );

      // Turning -90 degrees about the lower-left corner makes the text run upward from the bottom
      // of the cell.
      g2.rotate(-Math.PI/2, 0, height);
      g2.setFont(this.font);
      g2.setColor(this.color);
      g2.drawString(this.text, 0, (float) textBounds.getHeight());

   }

}

/* This is the bottom of VerticalLabelRenderer.java */
