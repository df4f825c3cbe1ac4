package unnamed;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * The IP addressing page's model. In single addressing the terminal is known by the Ethernet
 * interface's address and mask, and every interface shares the Ethernet interface's OSPF state and
 * RIP mode (the maintenance port stays out of routing). With interface addressing each interface
 * is set in the table: interface, address, mask, RIP mode and OSPF. The interfaces' settings are
 * kept by the AddressedInterfaceManager; the XP4 compatibility mode by the BookBuffer.
 */
public class InterfaceEventBus extends TableView implements IpAddressingModel {

    private final AddressedInterfaceManager interfaces;
    private final BookBuffer xp4;

    /**
     * Set when the user chooses interface addressing while the interfaces could still be shown
     * as a single address; dropped when the page is left.
     */
    private boolean interfaceAddressing = false;

    private boolean initialized = false;

    private final JPanel interfacePanel = new JPanel();

    public InterfaceEventBus(String name, AddressedInterfaceManager interfaces, BookBuffer xp4,
            NamedSource source) {
        super(name, source);
        Preconditions.checkNotNull(interfaces, xp4);
        this.interfaces = interfaces;
        this.xp4 = xp4;

        // 0 is ListSelectionModel.SINGLE_SELECTION.
        getSelectionModel().setSelectionMode(0);

        addDependent(interfaces);
        addDependent(xp4);
        addChangeSource(interfaces);
        addChangeSource(xp4);
    }

    public void handleEvent(NamedValueEvent event) {
        if (event.getSource() == interfaces) {
            if (getTableModel().getRowCount() != interfaces.getEntries().length) {
                fillRows();
            }
            updateView();
        }
        fireChanged();
        super.handleEvent(event);
    }

    public void refresh() {
        if (!initialized) {
            initialize();
        } else if (getTableModel().getRowCount() != interfaces.getEntries().length) {
            // The interfaces may have changed while the page was left and heard nothing.
            fillRows();
        }
        super.refresh();
    }

    public void initialize() {
        initialized = true;
        resetView();
        addColumn("Interface", false, true, null);
        addColumn("IP Address", true, true, new IpAddressEditor());
        addColumn("Subnet Mask", true, true, new IpAddressEditor());
        addColumn("RIP Mode", true, true,
                new OperationModeEditor(AddressedInterfaceManager.defaultModes()));
        addColumn("OSPF", true, true, new BooleanEditor("OSPF disabled", "OSPF enabled"));
        fillRows();
    }

    public void deactivate() {
        interfaceAddressing = false;
    }

    private void fillRows() {
        clearRows();
        InterfaceType[] types = interfaces.getEntries();
        for (int i = 0; i < types.length; i++) {
            addRow(new Object[5]);
        }
    }

    public Object getCellValue(int row, int column) {
        InterfaceType type = interfaces.getEntries()[row];
        switch (column) {
            case 0: return type.getName();
            case 1: return interfaces.getAddress(type);
            case 2: return interfaces.getNetmask(type);
            case 3: return interfaces.getMode(type);
            case 4: return Boolean.valueOf(interfaces.isActive(type));
            default:
                throw new IndexOutOfBoundsException("Column " + column + " unknown!");
        }
    }

    public void setCellValue(Object value, int row, int column) {
        InterfaceType type = interfaces.getEntries()[row];
        switch (column) {
            case 1: interfaces.setAddress(type, (IpAddress) value); break;
            case 2: interfaces.setNetmask(type, (IpAddress) value); break;
            case 3: interfaces.setMode(type, (InterfaceMode) value); break;
            case 4: interfaces.setActive(type, ((Boolean) value).booleanValue()); break;
            default:
                assert false : "Column " + column + " cannot be set!";
        }
    }

    /**
     * Single while every interface follows the Ethernet interface's OSPF state and RIP mode, unless
     * the user chose interface addressing.
     */
    public boolean isSingleAddressing() {
        return !interfaceAddressing && interfaces.allInterfacesDefault()
                && interfaces.isAddressingComplete() && interfaces.isModeConsistent();
    }

    /**
     * Choosing single addressing puts every interface on the Ethernet interface's OSPF state and
     * RIP mode; the listeners hear one change at the end.
     */
    public void setSingleAddressing(boolean single) {
        setUpdating(true);
        try {
            interfaceAddressing = !single;
            if (single) {
                InterfaceType primary = primary();
                interfaces.setAllActive(interfaces.isActive(primary));
                interfaces.setAllModes(interfaces.getMode(primary));
            }
            fireChanged();
        } finally {
            setUpdating(false);
        }
    }

    public IpAddress getIpAddress() {
        return interfaces.getAddress(primary());
    }

    public void setIpAddress(IpAddress address) {
        interfaces.setAddress(primary(), address);
    }

    public IpAddress getSubnetMask() {
        return interfaces.getNetmask(primary());
    }

    public void setSubnetMask(IpAddress mask) {
        interfaces.setNetmask(primary(), mask);
    }

    public boolean isOspfEnabled() {
        return interfaces.isPrimaryActive();
    }

    public void setOspfEnabled(boolean enabled) {
        interfaces.setAllActive(enabled);
    }

    public InterfaceMode getRipMode() {
        return interfaces.getPrimaryMode();
    }

    public void setRipMode(InterfaceMode mode) {
        interfaces.setAllModes(mode);
    }

    public boolean isXp4Compatible() {
        return xp4.isXp4Mode();
    }

    public void setXp4Compatible(boolean compatible) {
        xp4.setXp4Mode(compatible);
    }

    public Component getInterfacePanel() {
        return interfacePanel;
    }

    private InterfaceType primary() {
        return interfaces.requireInterface(Instance.PRIMARY);
    }
}
