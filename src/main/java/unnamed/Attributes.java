package unnamed;

/**
 * Source of the items (and their loadable components) that a group, label set or saver works on.
 */
public interface Attributes
{
    boolean hasItems();

    NamedItem2[] getItems();
}
