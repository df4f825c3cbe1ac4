/*
 * Declares naming, description, value lookup and parent and child navigation methods, with no
 * behaviour of its own.
 */
package unnamed;

public interface RootSpec extends Node {

	String getName();

	String getDescription();

	void setName(String text);

	String lookupValue(ConnectionType slotRef);

	ComponentType2 getFirstChild();

	PhysicalLocation[] getChildren();

	PhysicalLocation getParent();

	HealthStatus getId();

	ComponentType2 findChild(PhysicalLocation child);

	ProtectionType getMeta();
}
