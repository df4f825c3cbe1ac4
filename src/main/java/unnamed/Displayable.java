/*
 * Contract for comparable values shown with a label, icon and description.
 */
package unnamed;

import javax.swing.Icon;

public interface Displayable extends Comparable, RenderableValue, LabeledIcon {
   String getLabel();

   Icon getIcon();

   String getDescription();
}
