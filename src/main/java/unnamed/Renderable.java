package unnamed;

/**
 * Receives a node's fields through separate setters, as filled in by ElementModel.write.
 */
public interface Renderable extends Visitor {

	void setType(ComponentType2 moduleType);

	void setLocation(PhysicalLocation element);

	void setLabel(String label);

	void setDescription(String description);

	void addLine(String text);

	void setName(String name);

	void setCapacity(CapacitySetting details);

	void setSlot(ConnectionType slotKey, int slotLocation);

	void setChildren(Selectable[] view);

	void setProtectionType(ProtectionType meta);

	void setHealthStatus(HealthStatus id);

	void setIdle(boolean idle);

}
