package unnamed;

/**
 * The settings of the AUX card's ports, one ViewSettings per port: name, commissioned, function,
 * port type, async rate and character format, sync clock source and phases. The character
 * formats come from the card's async capabilities and the functions from the entry table. A
 * setter that changes a value tells the listeners (stopWithState(true)).
 */
public class PortSettingsModel extends BaseView implements PortSettings3, LevelSink {
    /**
     * The async rates (bps) offered for a port, up to the maximum rate of its character format.
     */
    private static final int[] RATES = {300, 600, 1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200};

    private final AuxiliaryCapacitySet capacities;
    private final EntryTable functions;
    private ViewSettings[] ports = new ViewSettings[0];
    private boolean[] modified = new boolean[0];

    public PortSettingsModel(String name, AuxiliaryCapacitySet capacities, EntryTable functions,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(capacities, functions);
        this.capacities = capacities;
        this.functions = functions;
        addDependency(this.capacities);
        addDependency(this.functions);
    }

    /**
     * Sets the number of ports. Every port starts again from the defaults, with the first
     * character format of the card.
     */
    public void setLevel(int count) {
        ports = new ViewSettings[count];
        modified = new boolean[count];
        AsyncCapability[] formats = capacities.getCapacities();
        for (int i = 0; i < count; i++) {
            ports[i] = new ViewSettings();
            if (formats.length > 0) {
                ports[i].setTransform(formats[0]);
            }
        }
        stopWithState(false);
    }

    public int getCount() {
        return ports.length;
    }

    public String getName(int portNumber) {
        return ports[portNumber].getLabel();
    }

    public void setName(int portNumber, String name) {
        changed(ports[portNumber].setLabel(name));
    }

    public boolean isEnabled(int portNumber) {
        return ports[portNumber].isVisible();
    }

    public void setEnabled(int portNumber, boolean enabled) {
        changed(ports[portNumber].setVisible(enabled));
    }

    public SyncMode getOptions(int portNumber) {
        return ports[portNumber].getScheme();
    }

    public void setOptions(int portNumber, SyncMode options) {
        changed(ports[portNumber].setScheme(options));
    }

    public AsyncPortType getProfile(int portNumber) {
        return ports[portNumber].getFormat();
    }

    public void setProfile(int portNumber, AsyncPortType profile) {
        changed(ports[portNumber].setFormat(profile));
    }

    public ClockSource getFilter(int portNumber) {
        return ports[portNumber].getSource();
    }

    public void setFilter(int portNumber, ClockSource newFilter) {
        changed(ports[portNumber].setSource(newFilter));
    }

    /** The rx clock phase. */
    public ClockPhase getMode(int portNumber) {
        return ports[portNumber].getOrigin();
    }

    public void setMode(int portNumber, ClockPhase newMode) {
        changed(ports[portNumber].setOrigin(newMode));
    }

    /** The tx clock phase. */
    public ClockPhase getLimit(int portNumber) {
        return ports[portNumber].getDestination();
    }

    public void setLimit(int portNumber, ClockPhase newLimit) {
        changed(ports[portNumber].setDestination(newLimit));
    }

    public AsyncCapability[] getEntries() {
        return capacities.getCapacities();
    }

    public AsyncCapability getEntry(int portNumber) {
        return ports[portNumber].getTransform();
    }

    /**
     * A new character format lowers the rate to its maximum rate when needed.
     */
    public void setEntry(int portNumber, AsyncCapability capability) {
        changed(ports[portNumber].setTransform(capability));
    }

    /**
     * Sets the character format the card lists for these stop bits, data bits and parity. Throws
     * IllegalArgumentException when the card has no such format.
     */
    public void setPortRate(int portNumber, int stopBits, int dataBits, ParityType parity) {
        setEntry(portNumber, capacities.findCapacity(stopBits, dataBits, parity));
    }

    /** The async rate in bps. */
    public int getSpeed(int portNumber) {
        return ports[portNumber].getLevel();
    }

    /**
     * Throws IllegalArgumentException for a rate that is not one of the port's offered rates
     * (getValues).
     */
    public void setSpeed(int portNumber, int speed) {
        if (!isSelected(portNumber, speed)) {
            throw new IllegalArgumentException("Rate " + speed + " bps is not allowed");
        }
        changed(ports[portNumber].setLevel(speed));
    }

    /**
     * Sets the rate as the terminal reported it, without checking it.
     */
    public void setRawBitRate(int portNumber, int speed) {
        changed(ports[portNumber].setLevel(speed));
    }

    /**
     * The offered rates the port's character format allows.
     */
    public int[] getValues(int portNumber) {
        AsyncCapability format = getEntry(portNumber);
        int count = 0;
        for (int i = 0; i < RATES.length; i++) {
            if (format == null || RATES[i] <= format.getMaxLevel()) {
                count++;
            }
        }
        int[] values = new int[count];
        System.arraycopy(RATES, 0, values, 0, count);
        return values;
    }

    /**
     * Whether the rate is one of the port's offered rates.
     */
    public boolean isSelected(int portNumber, int flowControl) {
        int[] values = getValues(portNumber);
        for (int i = 0; i < values.length; i++) {
            if (values[i] == flowControl) {
                return true;
            }
        }
        return false;
    }

    public DataSource[] getAll() {
        return functions.getEntries();
    }

    public DataSource getItem(int portNumber) {
        return functions.getEntry(portNumber);
    }

    public void setItem(int portNumber, DataSource details) {
        if (details != functions.getEntry(portNumber)) {
            functions.setEntry(portNumber, details);
            stopWithState(true);
        }
    }

    /**
     * For example "RS-232, 9600 bps, 8 data bits, No parity, 1 stop bit" for an async port, or
     * "Synchronous, Internal clock" for a sync port.
     */
    public String getDescription(int portNumber) {
        ViewSettings port = ports[portNumber];
        if (port.getScheme() == SyncMode.SYNCHRONOUS) {
            return port.getScheme() + ", " + port.getSource() + " clock";
        }
        return port.getFormat() + ", " + port.getLevel() + " bps"
                + (port.getTransform() == null ? "" : ", " + port.getTransform());
    }

    /**
     * Marks whether the port differs from what the terminal last reported.
     */
    public void setModified(int portNumber, boolean changed) {
        modified[portNumber] = changed;
    }

    private void changed(boolean changed) {
        if (changed) {
            stopWithState(true);
        }
    }
}
