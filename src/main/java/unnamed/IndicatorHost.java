package unnamed;

/**
 * A terminal view that reads lock states for the controls registered with it, and reads them
 * again on resume (after the controls were written).
 */
public interface IndicatorHost extends ProbeRegistry {
    void resume();
}
