/*
 * Pairs a display name with a Swing Icon for an item.
 */
package unnamed;

import javax.swing.Icon;

public interface LabeledIcon {
  public String getName();
  public Icon getIcon();
}
