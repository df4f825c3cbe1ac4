package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import wmt.common.framework.EventOID;

/**
 * Registry of entries, looked up by EventOID or by index.
 */
public class ItemRegistry extends BaseView implements OidLookup,AlarmList {

  /**
   * These three collections are kept in step: addItem fills all three and clear empties all three.
   */
  private final List items=new ArrayList();
  private final Map itemsById=new HashMap();
  private final Map itemsByIndex=new HashMap();

  private Owner parent;
  private boolean ready5;

  /**
   * Without an owner the registry is ready at once. Otherwise readiness is re-read from the owner
   * in onSetup.
   */
  public ItemRegistry(String name,Owner o,NamedSource ns) {
    super(ns);
    parent=o;
    clearState();
    if(o!=null) addDependency(o);
    else ready5=true;
  }

  /**
   * Answer the entry registered for the specified EventOID.
   * @return the entry or null.
   */
  public AlarmEntry findByOid(EventOID oid) {
    if(oid==null) throw new NullPointerException();
    return (AlarmEntry)itemsById.get(oid);
  }

  /**
   * Answer the entry for the specified index.
   * @return the value or null.
   */
  public AlarmEntry getByIndex(int i) {
    return (AlarmEntry)itemsByIndex.get(new Integer(i));
  }

  /**
   * Answer an array of all items.
   * @return the array, which may be empty.
   */
  public AlarmEntry[] getAllEntries() {
    AlarmEntry[] ret=new AlarmEntry[items.size()];
    // Entries come back in insertion order.
    return (AlarmEntry[])items.toArray(ret);
  }

  /**
   * Clear all entries.
   */
  public void clear() {
    items.clear();
    itemsById.clear();
    itemsByIndex.clear();
    stop();
  }

  public void onSetup(){
    super.onSetup();
    ready5=parent==null||parent.isReady();
  }

  public void addItem(AlarmEntry ae){
    if(ae==null)throw new NullPointerException();
    // An entry whose event id or code is already registered is rejected, and the message shows
    // which of the two keys clashed.
    if(itemsById.containsKey(ae.getEventId())||
       itemsByIndex.containsKey(new Integer(ae.getCode()))){
      throw new IllegalArgumentException(ae.toString()+" "+
        itemsById.containsKey(ae.getEventId())+" "+
        itemsByIndex.containsKey(new Integer(ae.getCode())));
    }
    items.add(ae);
    itemsById.put(ae.getEventId(),ae);
    itemsByIndex.put(new Integer(ae.getCode()),ae);
    // Every change, like clear, ends by calling stop().
    stop();
  }

  public ItemList2 getTableModel(){
    // A new model is built on each call, with rows in insertion order.
    ItemList2 ilm=new ItemList2();
    ListIterator li=items.listIterator();
    while(li.hasNext()){
      AlarmEntry ae2=(AlarmEntry)li.next();
      assert ae2!=null;
      ilm.add(new ChannelState(ae2));
    }
    return ilm;
  }

  public void onStarted() {
  }

  public boolean isReady() {
    // Both the base state and the owner's readiness must hold.
    return super.isReady()&&ready5;
  }

  public boolean canRun() {
    return super.canRun()&&ready5;
  }

}
