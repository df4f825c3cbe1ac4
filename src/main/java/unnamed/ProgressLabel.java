package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A JLabel that paints itself as a progress indicator.
 */
public class ProgressLabel extends JLabel {

   private final int inset = 4;
   private int position = 0;
   private int maximum = 100;
   private int value;
   private int period;

   private final Color primary = ThemeColors.getColor("PrimaryTwo");
   /**
    * Both bands take their colour from PrimaryTwo: 0x88 alpha for one band, 0x38 for the other.
    * The label text is drawn on top.
    */
   private final Color fillColor = new Color(primary.getRed(), primary.getGreen(), primary.getBlue(), 0x88);
   private final Color trackColor = new Color(primary.getRed(), primary.getGreen(), primary.getBlue(), 0x38);

   /**
    * Creates the label.
    *
    * @param period  The milliseconds per animation step
    */
   public ProgressLabel(int period) {
      super();
      this.period = period;
      setHorizontalAlignment(SwingConstants.CENTER);
      setFont(Fonts.getDefaultFont());
   }

   /**
    * Paints the progress bands, unless the range is empty, and then the label.
    */
   public void paint(Graphics g) {
      // When position equals maximum, the rectangle widths would divide by zero, so the bands are
      // skipped.
      if (this.position != this.maximum) {
         // Draw the accumulated portion
         Graphics gFill = g.create();
         Rectangle trackRectangle = trackRectangle();
         // The accumulated part, from trackRectangle, gets the stronger fillColor. The remaining
         // part gets the lighter trackColor.
         fill(gFill, trackRectangle, fillColor);
         gFill.dispose();

         // Draw the remaining portion
         Graphics gTrack = g.create();
         Rectangle fillRectangle = fillRectangle();
         fill(gTrack, fillRectangle, trackColor);
         gTrack.dispose();
      }

      // Draw the text
      super.paint(g);
   }

   /**
    * Fills the busy region with slanted stripes.
    *
    * @param g The graphics context to draw
    * @param frame  The busy region
    * @param color  The color to use
    */
   private void fill(Graphics g, Rectangle frame, Color color) 
   {
      final int bottom = frame.y + frame.height;
      // Horizontal lean of each stripe. Example: height 16 gives 12.
      final int slant = (frame.height * 3) / 4;
      // Moves the stripes one pixel every period milliseconds and wraps every frame height. Java's
      // % keeps the sign, so the result can be negative.
      final int remnant = (int)(((System.currentTimeMillis() / period) - frame.x) % frame.height);

      g.setClip(frame.x, frame.y, frame.width, frame.height);
      g.setColor(color);

      // Starting two stripe widths to the left covers a negative remnant and the slanted edges at
      // the left border.
      for (int xs = frame.x + remnant - frame.height * 2; xs < frame.x + frame.width; xs += frame.height) 
      {
         g.fillPolygon(
            new int[] {xs, xs + frame.height, xs + frame.height + slant, xs + slant},
            new int[] {bottom, frame.y, frame.y, bottom},
            4
         );
      }

      g.setColor(ThemeColors.getColor("SecondaryThree"));
      // Drawn one pixel smaller so the right and bottom edges stay inside the clip.
      g.drawRect(frame.x, frame.y, frame.width - 1, frame.height - 1);
   }

   /**
    * Sets the progress position.
    *
    * @param position The new position
    */
   public void setPosition(int position) {
      // Neither this setter nor setMaximum repaints. Only setValue does.
      this.position = position;
   }

   /**
    * Sets the target maximum value.
    *
    * @param maximum The new maximum
    */
   public void setMaximum(int maximum) {
      this.maximum = maximum;
   }

   /**
    * Returns the rectangle indicating the accumulated progress.
    *
    * @return The track rectangle
    */
   private Rectangle trackRectangle() {
      Dimension size = getSize();
      int width = size.width - inset * 2;
      int height = size.height - inset * 2;
      // Scaled between position and maximum, multiplying before dividing. Example: width 200,
      // position 0, value 25 and maximum 100 give 50.
      return new Rectangle(inset, inset, width * (this.value - this.position) / (this.maximum - this.position), height);
   }

   /**
    * Returns the rectangle indicating the remaining progress.
    *
    * @return The fill rectangle
    */
   private Rectangle fillRectangle() {
      Dimension size = getSize();
      int width = size.width - inset * 2;
      int height = size.height - inset * 2;
      int trackWidth = width * (this.value - this.position)/(this.maximum - this.position);
      return new Rectangle(inset + trackWidth, inset, width - trackWidth, height);
   }

   /**
    * Sets the current progress value and repaints the label.
    *
    * @param value The new progress value
    */
   public void setValue(int value) {
      this.value = value;
      repaint();
   }

}

/* This is the bottom of ProgressLabel.java */
