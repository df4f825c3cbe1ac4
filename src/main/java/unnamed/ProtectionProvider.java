package unnamed;

/**
 * Holds the unit protection type of the terminal: the type of the protection table row of the
 * prot0 context (nonProtected while there is none).
 */
public interface ProtectionProvider {
    ProtectionType getType();

    void setType(ProtectionType type);
}
