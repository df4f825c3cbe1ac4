/*
 * Pending slot changes; ManagedCards reads them with getSlotChanges and then calls clear.
 */
package unnamed;

public interface SlotSource {
    public Element2[] getSlotChanges();

    public void clear();
}
