/*
 * Keeps an ordered list of IpAddress entries that callers append, replace and remove by index.
 * Each append, replacement or removal calls the inherited stopWithState: setSlot and removeSlot
 * pass true, and update passes the caller's flag. reset clears the list without that call. isReady
 * reports the modified flag given to setFlags, and clearSlots only starts the controller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemListPanel extends BaseView
  implements ItemSource, SlotStore
{
  private final Controller controller;
  private boolean modified = false;
  private final List items = new ArrayList();

  public ItemListPanel(NamedSource model, Controller controller)
  {
    super(model);
    Preconditions.checkNotNull(controller);
    this.controller = controller;
  }

  public IpAddress[] getEntries()
  {
    return (IpAddress[])items.toArray(new IpAddress[items.size()]);
  }

  public void setFlags(boolean modified, boolean flag2)
  {
    this.modified = modified;
    stopWithState(flag2);
  }

  public void clearSlots()
  {
    controller.start();
  }

  public IpAddress getSlot(int index)
  {
    return (IpAddress)items.get(index);
  }

  public void setSlot(int index, IpAddress value)
  {
    items.set(index, value);
    stopWithState(true);
  }

  public int getSlotCount()
  {
    return items.size();
  }

  public boolean isReady()
  {
    return modified;
  }

  public void reset()
  {
    items.clear();
  }

  public void update(IpAddress ip, boolean flag)
  {
    items.add(ip);
    stopWithState(flag);
  }

  public void removeSlot(int pos)
  {
    items.remove(pos);
    stopWithState(true);
  }
}
