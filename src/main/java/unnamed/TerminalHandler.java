package unnamed;

/**
 * Names the modules of one family of terminals.
 */
public interface TerminalHandler {

    /**
     * The short name of the module's role, as shown with its slot.
     */
    String getRoleName(ComponentType2 moduleType, PhysicalLocation location);

    String getModuleName(ComponentType2 moduleType);
}
