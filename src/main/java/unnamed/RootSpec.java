package unnamed;

/**
 * A node with a name, description, id, parent and child elements.
 */
public interface RootSpec extends Node {

	String getName();

	String getDescription();

	void setName(String text);

	String lookupValue(SlotRef slotRef);

	ComponentType2 getFirstChild();

	PhysicalLocation[] getChildren();

	PhysicalLocation getParent();

	Attribute getId();

	ComponentType2 findChild(PhysicalLocation child);

	NodeMeta getMeta();
}
