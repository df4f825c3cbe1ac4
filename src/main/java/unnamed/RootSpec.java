package unnamed;

/**
 * A node with a name, description, id, parent and child elements.
 */
public interface RootSpec extends Node {

	String getName();

	String getDescription();

	void setName(String text);

	String lookupValue(SlotRef slotRef);

	ModuleType getFirstChild();

	ChildElement[] getChildren();

	ChildElement getParent();

	Attribute getId();

	ModuleType findChild(ChildElement child);

	NodeMeta getMeta();
}
