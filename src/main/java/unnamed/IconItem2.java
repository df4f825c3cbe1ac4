/*
 * A Provider that also supplies an icon and a selectable flag.
 */
package unnamed;

import javax.swing.Icon;

public interface IconItem2 extends Provider {
    boolean isSelectable();

    Icon getIcon();
}
