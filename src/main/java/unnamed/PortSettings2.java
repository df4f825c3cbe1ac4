/*
 * Port settings that report support and availability, toggle loopback and auto-select, and offer
 * duplex speed choices per channel plus a combo box model.
 */
package unnamed;

import javax.swing.ComboBoxModel;

public interface PortSettings2 extends DeviceBase, ChangeSource, Resettable2
{
    boolean isSupported();
    
    void setLoopback(final boolean p0);
    
    boolean isAvailable();
    
    void setAutoSelect(final boolean p0);
    
    DuplexSpeed[] getChannelOptions(final int p0);
    
    ComboBoxModel getModelOptions();
    
    boolean hasOptions();
}
