/*
 * Keeps IP addresses in numbered slots, with count, readiness, flags, clearing, update and
 * removal; it also listens for state and reports changes.
 */
package unnamed;

public interface SlotStore extends StateListener2, ChangeSource
{

    public abstract IpAddress getSlot(int i);

    public abstract void setSlot(int i, IpAddress ipaddress);

    public abstract int getSlotCount();

    public abstract boolean isReady();

    public abstract void setFlags(boolean flag, boolean flag1);

    public abstract void clearSlots();

    public abstract void update(IpAddress ipaddress, boolean flag);

    public abstract void removeSlot(int i);
}
