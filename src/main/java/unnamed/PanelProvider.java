package unnamed;

/**
 * Told of a new state of the first (east) or second (west) side.
 */
public interface PanelProvider {
    void updateState(boolean first, ComponentStatus state);
}
