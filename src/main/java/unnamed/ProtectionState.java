package unnamed;

/**
 * Holds the unit protection role that ProtectionModeItem reads from and writes to the terminal.
 */
public interface ProtectionState {
    RedundancyState getState();

    void setState(RedundancyState state);
}
