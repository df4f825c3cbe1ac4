package unnamed;

import javax.swing.tree.TreeModel;

/**
 * The tree model behind a TreeTable. A table column whose class is DeviceSettings is drawn as the
 * tree.
 */
public interface DeviceSettings extends TreeModel {
}
