/*
 * Read-only view of the selected port's icons, its labels, its VLAN mode label, and whether VLAN
 * setup is offered.
 */
package unnamed;

import javax.swing.Icon;

public interface PortSelectionInfo extends Ranged, DeviceBase, Resettable2 {

    Icon getSelectedIcon();

    Icon getSelectedPortIcon();

    String getSelectedLabel();

    String getSelectedPortLabel();

    String getSelectedModeLabel();

    boolean isVlanCapable();

}
