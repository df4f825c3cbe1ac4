/*
 * Change source that exposes a combo box model and option strings per index.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public abstract interface ComboOptionsSource
  extends ChangeSource, DeviceBase
{
  public abstract ComboBoxModel getComboModel();
  
  public abstract String[] getOptions(int paramInt);
}
