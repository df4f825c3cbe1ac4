/*
 * Contract for a configurable tree item that is also a bucket listener and a view, config and
 * status element: name and label, parent and owner, lookup of components by name and type, whether
 * it may be configured or deleted, protection types given another InterfaceConfig, and a primary
 * item with an optional secondary.
 */
package unnamed;

public interface InterfaceConfig
    extends Item, BucketListener, ViewElement, ConfigElement, StatusElement
{

    public abstract TreeNode2 getParent();

    public abstract Selectable asOwner();

    public abstract void setLabel(String name);

    public abstract String getName();

    public abstract String getLabel();

    public abstract void setSecondary(Element2 element, Item item);

    public abstract TreeNode2 findComponent(String name, ComponentType2 componentType);

    public abstract boolean isConfigurable();

    public abstract boolean isDeletable();

    public abstract ProtectionType[] getProtectionTypes(InterfaceConfig other);

    /**
     * The first node of this interface; the second exists only when hasSecondary.
     */
    public abstract Item getPrimary();

    public abstract boolean hasSecondary();

    public abstract Item getSecondary();
}
