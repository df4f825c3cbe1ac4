package unnamed;

/**
 * Source of the items (and their loadable components) that a group, label set or saver works on.
 */
public interface Attributes
{
    boolean hasItems();

    NamedItem2[] getItems();

    /**
     * True once the components have been read, so getAll has something to return.
     */
    boolean isLoaded();

    NamedItem2[] getAll();
}
