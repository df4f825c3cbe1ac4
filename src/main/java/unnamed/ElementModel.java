package unnamed;

/**
 * A node as shown in lists and trees: names, type, location, children and protection, and a
 * write method that hands these to a Descriptive.
 */
public interface ElementModel extends ItemView {
    String getName();

    void setName(String name);

    String getDescription();

    String lookupValue(ConnectionType type);

    ComponentType2 getFirstChild();

    ComponentType2 findChild(PhysicalLocation location);

    PhysicalLocation[] getChildren();

    Element2 getLocation();

    HealthStatus getId();

    ProtectionType getProtectionType();
}
