package unnamed;

/**
 * A unit in the node tree that a link can take as its primary or secondary. The tree calls are
 * TreeNode2's (findChild, getChildren, getId, registerProvider, reset...); on top of those a unit
 * reports its ports and protections, and whether it can be written to.
 */
public interface Item extends TreeNode2 {
    PhysicalLocation getLocation();

    String getLabel();

    CapacitySetting getInfoLevel();

    ConnectionType[] getPortTypes();

    int getPortCount(ConnectionType type);

    ProtectionType[] getCommonRecords();

    boolean isReadOnly();

    boolean isDisabled();
}
