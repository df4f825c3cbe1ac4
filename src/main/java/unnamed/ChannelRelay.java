package unnamed;

/**
 * The tributary lines of a tributary card (DAC): the number of lines (object 100) and each line's
 * name (101), commissioned state (103), impedance (104), line length (105) and line encoding (106),
 * read and written by DetailListener. The type the lines carry, the card's mux mode and the
 * capabilities that go with them come from the three models it depends on.
 */
public class ChannelRelay extends BaseView implements TributaryLines {
    private final SelectedTributaryModel types;
    private final ConfigurableNode mode;
    private final DetailView capabilities;

    private String[] names = new String[0];
    private boolean[] commissioned = new boolean[0];
    private ImpedanceType[] impedances = new ImpedanceType[0];
    private int[] lengths = new int[0];
    private LineEncoding[] encodings = new LineEncoding[0];

    public ChannelRelay(NamedSource source, SelectedTributaryModel types, ConfigurableNode mode,
            DetailView capabilities) {
        super(source);
        Preconditions.checkNotNull(types, mode, capabilities);
        this.types = types;
        this.mode = mode;
        this.capabilities = capabilities;
        addDependency(types);
        addDependency(mode);
        addDependency(capabilities);
        addChangeSource(types);
        addChangeSource(mode);
        addChangeSource(capabilities);
    }

    /**
     * A new type, mux mode or capabilities change what the lines carry: the users hear it.
     */
    public void onSourceChanged(NamedValueEvent event) {
        notifyState(null, null);
    }

    public int getLineCount() {
        return names.length;
    }

    /**
     * A new count clears every line's settings: unnamed, not commissioned, no impedance, length 0
     * and no encoding.
     */
    public void setLineCount(int count) {
        names = new String[count];
        commissioned = new boolean[count];
        impedances = new ImpedanceType[count];
        lengths = new int[count];
        encodings = new LineEncoding[count];
        for (int i = 0; i < count; i++) {
            names[i] = "";
            impedances[i] = ImpedanceType.NONE;
            encodings[i] = LineEncoding.NONE;
        }
        stopWithState(true);
    }

    /**
     * The type every line carries.
     */
    public CapacitySetting getLineRate() {
        return types.getDataRate();
    }

    public void setLineRate(CapacitySetting rate) {
        types.setDataRate(rate);
    }

    public MuxMode getMuxMode() {
        return mode.getValue();
    }

    public void setMuxMode(MuxMode value) {
        mode.setValue(value);
    }

    public DetailView getCapabilities() {
        return capabilities;
    }

    public String getName(int line) {
        return names[line];
    }

    public void setName(int line, String name) {
        Preconditions.checkNotNull(name);
        if (!names[line].equals(name)) {
            names[line] = name;
            stopWithState(true);
        }
    }

    public boolean isCommissioned(int line) {
        return commissioned[line];
    }

    public void setCommissioned(int line, boolean value) {
        if (commissioned[line] != value) {
            commissioned[line] = value;
            stopWithState(true);
        }
    }

    public ImpedanceType getImpedance(int line) {
        return impedances[line];
    }

    public void setImpedance(int line, ImpedanceType value) {
        Preconditions.checkNotNull(value);
        if (impedances[line] != value) {
            impedances[line] = value;
            stopWithState(true);
        }
    }

    public int getLineLength(int line) {
        return lengths[line];
    }

    public void setLineLength(int line, int value) {
        if (lengths[line] != value) {
            lengths[line] = value;
            stopWithState(true);
        }
    }

    public LineEncoding getEncoding(int line) {
        return encodings[line];
    }

    public void setEncoding(int line, LineEncoding value) {
        Preconditions.checkNotNull(value);
        if (encodings[line] != value) {
            encodings[line] = value;
            stopWithState(true);
        }
    }
}
