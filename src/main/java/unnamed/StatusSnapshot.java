package unnamed;

/**
 * One state of a diagnostic control: the chosen state and its time-out in seconds, -1 meaning
 * always on and 0 off. UNKNOWN stands for a control whose state has not been read yet.
 */
public final class StatusSnapshot {

    public static final StatusSnapshot UNKNOWN = new StatusSnapshot(null, 0, null);

    /**
     * The "on" choice of a plain on/off control.
     */
    public static final Object OFF_CHOICE = "On";

    /**
     * The "off" choice of a plain on/off control.
     */
    public static final Object OFF_VALUE = "Off";

    private final Resources context;
    private final int value;
    private final Object stateValue;

    public StatusSnapshot(Resources context, int value, Object stateValue) {
        this.context = context;
        this.value = value;
        this.stateValue = stateValue;
    }

    /**
     * The time-out in seconds; -1 always on, 0 off.
     */
    public int getValue() {
        return value;
    }

    public Object getStateValue() {
        return stateValue;
    }

    public boolean isOff() {
        return value == 0;
    }

    public boolean isAlwaysOn() {
        return value == -1;
    }

    /**
     * True while no state is known.
     */
    public boolean isMissing() {
        return stateValue == null;
    }

    /**
     * The time-out as text, for example "1 h 30 min".
     */
    public String getTimeout() {
        int hours = value / 3600;
        int minutes = value % 3600 / 60;
        int seconds = value % 60;
        StringBuffer text = new StringBuffer();
        if (hours > 0) {
            text.append(hours).append(" h");
        }
        if (minutes > 0) {
            text.append(text.length() > 0 ? " " : "").append(minutes).append(" min");
        }
        if (seconds > 0 || text.length() == 0) {
            text.append(text.length() > 0 ? " " : "").append(seconds).append(" s");
        }
        return text.toString();
    }

    public String describe() {
        if (isOff()) {
            return "Off";
        }
        return isAlwaysOn() ? "Always on" : getTimeout();
    }

    /**
     * Same time-out and equal state.
     */
    public boolean sameAs(StatusSnapshot other) {
        return value == other.value && Preconditions.equal(stateValue, other.stateValue);
    }

    public String toString() {
        return "StatusSnapshot[" + context + ", " + stateValue + ", " + describe() + "]";
    }
}
