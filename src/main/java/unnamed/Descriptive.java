package unnamed;

/**
 * Receives the description of a node through setters, one call per property. The node decides
 * which setters it calls; a receiver may ignore any of them.
 */
public interface Descriptive extends Visitor {
    void setType(ComponentType2 type);

    void setLocation(PhysicalLocation location);

    void setName(String name);

    void setLabel(String label);

    void setDescription(String description);

    void setSuffix(String suffix);

    void addLine(String line);

    void setCapacity(CapacitySetting capacity);

    /**
     * Sets the index (port count) the node has for one slot reference.
     */
    void setSlot(ConnectionType ref, int index);

    void setChildren(Selectable[] children);

    void setProtectionType(ProtectionType type);

    void setHealthStatus(HealthStatus status);

    void setGrouped(boolean grouped);

    void setPrimaryInput(PhysicalLocation input);

    void setProtected(boolean isProtected);

    /**
     * Set for a node that is neither readable nor visible.
     */
    void setIdle(boolean idle);
}
