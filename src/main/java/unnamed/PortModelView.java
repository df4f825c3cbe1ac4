/*
 * Joins four parent interfaces and adds access to a combo box model.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface PortModelView extends DeviceBase, Component2, Resettable2, Lifecycle2 {
   ComboBoxModel getComboBoxModel();
}
