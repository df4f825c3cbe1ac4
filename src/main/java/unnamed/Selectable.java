/*
 * Lets an item name its parent; MouseSelectionHandler acts on that parent.
 */
package unnamed;

public interface Selectable {
    Selectable getParent();
}
