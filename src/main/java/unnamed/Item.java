package unnamed;

import java.util.List;

/**
 * A unit in the node tree that a link can take as its primary or secondary: it resolves its
 * inputs, reports ports, entries and status, and is told its parent.
 */
public interface Item extends TreeNode2 {
    void setParent(TreeNode2 parent);

    Element2 getKey();

    ComponentType2 getType();

    PhysicalLocation getLocation();

    String getLabel();

    /**
     * Throws IllegalArgumentException when input is not one of this item's inputs.
     */
    ComponentType2 resolve(PhysicalLocation input);

    PhysicalLocation[] getInputs();

    List getEntries(int category);

    CapacitySetting getInfoLevel();

    ConnectionType[] getPortTypes();

    int getPortCount(ConnectionType type);

    HealthStatus getSpec();

    ProtectionType[] getCommonRecords();

    void addConfig(BindingTypes type, Session config);

    void releaseResources();
}
