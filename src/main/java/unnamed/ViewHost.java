package unnamed;

/**
 * The transport channel capacity of an Ethernet card: the timeslot type chosen in a ModeSelector,
 * the timeslot limits of each type from a QueueLimitTable and the timeslots of channels C1 and C2.
 * The channel timeslots are read from and written to the terminal by the CapacityReporter attached
 * with setModel.
 */
public class ViewHost extends BaseView implements LinkConfig, CapacityModel {

    private static final int CHANNELS = 2;

    private final ModeSelector modes;
    private final StateAware limits;
    private final int[] rates = new int[CHANNELS];

    public ViewHost(NamedSource source, ModeSelector modes, QueueLimitTable limits) {
        super(source);
        Preconditions.checkNotNull(modes, limits);
        this.modes = modes;
        this.limits = limits;
        addDependency(modes);
        addChangeSource(modes);
        addDependency(limits);
        addChangeSource(limits);
    }

    /**
     * A new timeslot type changes the limits, so the users are told.
     */
    public void onSourceChanged(NamedValueEvent event) {
        fireChanged();
    }

    public CapacitySetting[] getAvailableTypes() {
        return modes.getModes();
    }

    public CapacitySetting getSelectedType() {
        return modes.getMode();
    }

    public void selectType(CapacitySetting type) {
        modes.setMode(type);
    }

    /**
     * The high threshold of the selected type.
     */
    public int getCapacity() {
        return limits.getHighThreshold(getSelectedType());
    }

    public int rateAt(int channel) {
        return rates[channel];
    }

    public void setRate(int channel, int rate) {
        if (rate < 0 || rate > getCapacity()) {
            throw new IllegalArgumentException("Channel capacity " + rate + " is outside 0 to "
                    + getCapacity());
        }
        if (rates[channel] != rate) {
            rates[channel] = rate;
            stopWithState(true);
        }
    }

    public int getSlotCount() {
        return CHANNELS;
    }

    public int getCapacity(int slot) {
        return rateAt(slot);
    }

    public void setCapacity(int slot, int capacity) {
        setRate(slot, capacity);
    }

    public int getMaxCapacity() {
        return getCapacity();
    }
}
