package unnamed;

import java.awt.Component;

/**
 * The terminal's IP addressing as the IP addressing page edits it: one address for the whole
 * terminal (with its OSPF and RIP settings) or an address per interface, shown in the model's
 * interface table.
 */
public interface IpAddressingModel extends ChangeSource, Bounded {

    boolean isSingleAddressing();

    void setSingleAddressing(boolean single);

    IpAddress getIpAddress();

    void setIpAddress(IpAddress address);

    IpAddress getSubnetMask();

    void setSubnetMask(IpAddress mask);

    boolean isOspfEnabled();

    void setOspfEnabled(boolean enabled);

    InterfaceMode getRipMode();

    void setRipMode(InterfaceMode mode);

    boolean isXp4Compatible();

    void setXp4Compatible(boolean compatible);

    /**
     * The settings of the selected interface, shown under the table.
     */
    Component getInterfacePanel();
}
