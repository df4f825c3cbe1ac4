package unnamed;

import javax.swing.ComboBoxModel;

/**
 * Port model offering channel and status choices, a capacity family and a lock flag.
 */
public interface PortModel extends Component2, Resettable2, DeviceBase, Lifecycle2
{
    ComboBoxModel getChannelModel();
    
    ComboBoxModel getStatusModel();
    
    CapacitySetting getFamily();
    
    boolean isLocked();
}
