package unnamed;

/**
 * Receives a node's fields through separate setters, as filled in by LogicalComponent.fillInfo.
 */
public interface Renderable extends Visitor {

	void setModuleType(ComponentType2 moduleType);

	void setChildElement(PhysicalLocation element);

	void setLabel(String label);

	void setDescription(String description);

	void setStatusText(String text);

	void setName(String name);

	void setDetails(CapacitySetting details);

	void setSlot(ConnectionType slotKey, int slotLocation);

	void setNodeSpecs(Selectable[] view);

	void setMeta(ProtectionType meta);

	void setAttribute(HealthStatus id);

	void setIdle(boolean idle);

}
