package unnamed;

/**
 * Names the modules of INU and INUe terminals: each card is named by its own type, so the role is
 * the type's short name (NCC, RAC, DAC ...) and the module name its full name.
 */
public class DefaultHandler implements TerminalHandler {

    public String getRoleName(ComponentType2 moduleType, PhysicalLocation location) {
        return moduleType.getLabel();
    }

    public String getModuleName(ComponentType2 moduleType) {
        return moduleType.getName();
    }
}
