/*
 * Slot observer for a ManagedCards. With assertions enabled, it checks that each callback's source
 * is the owner's, or that the owner's is not yet assigned.
 */
package unnamed;

public class ObserverImpl implements SlotObserver {
    private final ManagedCards owner;

    ObserverImpl(ManagedCards cards) {
        owner = cards;
    }

    public void onSlotChanged(SlotSource slotSource) {
        assert ManagedCards.getSlotSource(owner) == slotSource || ManagedCards.getSlotSource(owner) == null;
    }
}
