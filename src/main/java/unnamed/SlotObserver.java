/*
 * Callback told which slot source changed; ObserverImpl implements it for ManagedCards.
 */
package unnamed;

public interface SlotObserver {
    public void onSlotChanged(SlotSource source);
}
