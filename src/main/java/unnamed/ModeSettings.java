package unnamed;

/**
 * Settings that carry a flag for changes not yet written to the terminal.
 */
public interface ModeSettings {

    void setDirty(boolean dirty);
}
