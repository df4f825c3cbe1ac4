package unnamed;

/**
 * The baseline of a module's G.826 counters: the counter block the reported values are taken
 * against, and whether it was taken because the counters restarted (went backwards), in which
 * case data collection was interrupted.
 */
public class StatsState {

    private final DurationCounter baseline;
    private final boolean restarted;

    /**
     * No baseline yet.
     */
    public StatsState() {
        this(null, false);
    }

    public StatsState(DurationCounter baseline, boolean restarted) {
        this.baseline = baseline;
        this.restarted = restarted;
    }

    /**
     * The baseline counter block, or null when none was taken yet.
     */
    public DurationCounter getFormatter() {
        return baseline;
    }

    /**
     * True when the baseline was taken after the counters restarted.
     */
    public boolean isActive() {
        return restarted;
    }
}
