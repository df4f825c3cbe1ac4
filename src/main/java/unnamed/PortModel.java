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

    /** True once the ports have been read from the terminal. */
    boolean isLoaded();

    /** True while the module that holds the ports is present. */
    boolean isAvailable();
}
