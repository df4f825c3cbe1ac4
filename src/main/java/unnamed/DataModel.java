package unnamed;

/**
 * The tributaries of an SDH multiplexer card (objects 543-547), read and written by
 * SdhTributaryCommand: their number, the type they all carry, and each one's name, commissioned
 * state and signal label.
 */
public class DataModel extends BaseView implements TributaryLines {
    /**
     * The types a tributary of the card can carry.
     */
    private static final CapacitySetting[] TYPES = new CapacitySetting[] {
            CapacitySetting.E1, CapacitySetting.DS1 };

    private CapacitySetting type = CapacitySetting.E1;
    private String[] names = new String[0];
    private boolean[] commissioned = new boolean[0];
    private SignalLabel[] labels = new SignalLabel[0];

    public DataModel(String name, NamedSource source) {
        super(source);
    }

    public CapacitySetting[] getTributaries() {
        return (CapacitySetting[]) TYPES.clone();
    }

    public CapacitySetting getLineRate() {
        return type;
    }

    /**
     * Setting the current type again does nothing.
     */
    public void setDataRate(CapacitySetting type) {
        Preconditions.checkNotNull(type);
        if (this.type != type) {
            this.type = type;
            stopWithState(true);
        }
    }

    public int getLineCount() {
        return names.length;
    }

    /**
     * A new count clears every tributary's settings: unnamed, not commissioned, first label.
     */
    public void setLineCount(int count) {
        names = new String[count];
        commissioned = new boolean[count];
        labels = new SignalLabel[count];
        for (int i = 0; i < count; i++) {
            names[i] = "";
            labels[i] = SignalLabel.FIRST;
        }
        stopWithState(true);
    }

    public boolean isConnected(int row) {
        return commissioned[row];
    }

    public void setEnabled(int row, boolean connected) {
        if (commissioned[row] != connected) {
            commissioned[row] = connected;
            stopWithState(true);
        }
    }

    public String getName(int row) {
        return names[row];
    }

    public void setName(int row, String name) {
        Preconditions.checkNotNull(name);
        if (!names[row].equals(name)) {
            names[row] = name;
            stopWithState(true);
        }
    }

    public SignalLabel getSignalLabel(int row) {
        return labels[row];
    }

    public void setSignalLabel(int row, SignalLabel label) {
        Preconditions.checkNotNull(label);
        if (labels[row] != label) {
            labels[row] = label;
            stopWithState(true);
        }
    }
}
