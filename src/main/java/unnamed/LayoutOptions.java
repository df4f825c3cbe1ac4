/*
 * Mutable layout settings held in public fields; the defaults are a 350 by 30 size, two columns,
 * and title, border and visibility on.
 */
package unnamed;

import java.awt.Dimension;

/**
 * Placement options and layout size.
 */
public class LayoutOptions
{
  public static final Dimension DEFAULT_SIZE = new Dimension(350, 30);
  public Dimension size = DEFAULT_SIZE;
  public boolean compact = false;
  public int columns = 2;
  public boolean showTitle = true;
  public boolean showBorder = true;
  public boolean visible = true;
  public boolean expanded = false;
  public boolean locked = false;

  public LayoutOptions()
  {
  }

  /**
   * Copies six fields. expanded and locked keep their false defaults, and size refers to the same
   * Dimension object as the source.
   */
  public LayoutOptions(LayoutOptions other)
  {
    size = other.size;
    compact = other.compact;
    columns = other.columns;
    showTitle = other.showTitle;
    showBorder = other.showBorder;
    visible = other.visible;
  }

  public LayoutOptions(boolean compact)
  {
    this.compact = compact;
  }
}
