/*
 * Tracks a LocationState for each PhysicalLocation, plus the set of locations whose state changed
 * since the last clearChanged. setLocations fixes which locations exist. Slot assignments,
 * refreshes and flags then go through findState, which rejects unknown locations, and each call
 * that reports a change records the location in the changed set. Callers read hasChanged or
 * getChanged, then call clearChanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocationStateMap
{
  /**
   * Fixed at construction from the preferences and read through isLocked.
   */
  private final boolean locked = !AppPreferences.isOduAlwaysReady();
  private final Map states = new HashMap();
  private final Set changed = new HashSet();
  
  // New locations are marked as changed, locations no longer given are dropped.
  public void setLocations(PhysicalLocation[] paramArrayOfPhysicalLocation)
  {
    Preconditions.checkArray(paramArrayOfPhysicalLocation, false);
    // keySet is a live view of the map, so the retainAll below also removes the map entries of
    // locations that are no longer given.
    Set localSet1 = states.keySet();
    Set localSet2 = new HashSet(Arrays.asList(paramArrayOfPhysicalLocation));
    // Locations given now but not yet mapped are the new ones, and they are marked changed.
    // Example: known {A, B} and given {B, C} mark C, drop A, keep B's state and give C a fresh
    // state.
    Set localSet3 = new HashSet(localSet2);
    localSet3.removeAll(localSet1);
    Iterator localIterator = localSet3.iterator();
    while (localIterator.hasNext())
    {
      PhysicalLocation localPhysicalLocation1 = (PhysicalLocation)localIterator.next();
      markChanged(localPhysicalLocation1);
    }
    localSet1.retainAll(localSet2);
    // What remains after removing the surviving keys is exactly the set of new locations, and each
    // gets a fresh state.
    localSet2.removeAll(localSet1);
    localIterator = localSet2.iterator();
    while (localIterator.hasNext())
    {
      PhysicalLocation localPhysicalLocation2 = (PhysicalLocation)localIterator.next();
      states.put(localPhysicalLocation2, new LocationState(this, null));
    }
  }
  
  private void markChanged(PhysicalLocation paramPhysicalLocation)
  {
    changed.add(paramPhysicalLocation);
  }
  
  public PhysicalLocation[] getLocations()
  {
    // Sorting needs PhysicalLocation to be mutually comparable, and it gives callers a stable
    // order.
    List localList = new ArrayList(states.keySet());
    Collections.sort(localList);
    return (PhysicalLocation[])localList.toArray(new PhysicalLocation[localList.size()]);
  }
  
  public NamedItem2 getSlot(PhysicalLocation paramPhysicalLocation)
  {
    return findState(paramPhysicalLocation).getSlot();
  }
  
  private LocationState findState(PhysicalLocation paramPhysicalLocation)
  {
    Preconditions.checkNotNull(paramPhysicalLocation);
    LocationState localLocationState = (LocationState)states.get(paramPhysicalLocation);
    // Every per-location accessor goes through here, so any location not set by setLocations
    // throws IllegalArgumentException.
    if (localLocationState == null) {
      throw new IllegalArgumentException(new StringBuffer().append("Unknown location ").append(paramPhysicalLocation).toString());
    }
    return localLocationState;
  }
  
  public void setSlots(NamedItem2[] paramArrayOfNamedItem)
  {
    Preconditions.checkArray(paramArrayOfNamedItem, false);
    Iterator localIterator = states.keySet().iterator();
    while (localIterator.hasNext())
    {
      PhysicalLocation localPhysicalLocation = (PhysicalLocation)localIterator.next();
      // A location with no matching slot gets null, which setSlot receives like any other value.
      NamedItem2 localNamedItem2 = findSlot(paramArrayOfNamedItem, localPhysicalLocation);
      if (findState(localPhysicalLocation).setSlot(localNamedItem2)) {
        markChanged(localPhysicalLocation);
      }
    }
  }
  
  private NamedItem2 findSlot(NamedItem2[] paramArrayOfNamedItem, PhysicalLocation paramPhysicalLocation)
  {
    for (int i = 0; i < paramArrayOfNamedItem.length; i++) {
      // Matches by identity of the template, not by equals; the first match wins.
      if (paramArrayOfNamedItem[i].getTemplate() == paramPhysicalLocation) {
        return paramArrayOfNamedItem[i];
      }
    }
    return null;
  }
  
  public NamedItem2 getStartSlot(PhysicalLocation paramPhysicalLocation)
  {
    return findState(paramPhysicalLocation).getStartSlot();
  }
  
  public void updateSlots(NamedItem2[] paramArrayOfNamedItem)
  {
    Iterator localIterator = states.keySet().iterator();
    while (localIterator.hasNext())
    {
      PhysicalLocation localPhysicalLocation = (PhysicalLocation)localIterator.next();
      NamedItem2 localNamedItem2 = findSlot(paramArrayOfNamedItem, localPhysicalLocation);
      // Same walk as setSlots, but through updateSlot and without the array check.
      if (findState(localPhysicalLocation).updateSlot(localNamedItem2)) {
        markChanged(localPhysicalLocation);
      }
    }
  }
  
  public NamedItem2 getEndSlot(PhysicalLocation paramPhysicalLocation)
  {
    return findState(paramPhysicalLocation).getEndSlot();
  }
  
  public boolean isAvailable(PhysicalLocation paramPhysicalLocation)
  {
    return findState(paramPhysicalLocation).isAvailable();
  }
  
  public boolean isPresent(PhysicalLocation paramPhysicalLocation)
  {
    return findState(paramPhysicalLocation).isPresent();
  }
  
  public void refreshPair(PhysicalLocation paramPhysicalLocation)
  {
    // The opposite location is refreshed first and must itself be known, or findState throws.
    PhysicalLocation localPhysicalLocation = paramPhysicalLocation.getOpposite();
    if (localPhysicalLocation != null) {
      refreshState(localPhysicalLocation);
    }
    refreshState(paramPhysicalLocation);
  }
  
  private void refreshState(PhysicalLocation paramPhysicalLocation)
  {
    if (findState(paramPhysicalLocation).refresh()) {
      markChanged(paramPhysicalLocation);
    }
  }
  
  public void setFlag(PhysicalLocation paramPhysicalLocation, boolean paramBoolean)
  {
    if (findState(paramPhysicalLocation).setFlag(paramBoolean)) {
      markChanged(paramPhysicalLocation);
    }
  }
  
  public boolean hasChanged()
  {
    return !changed.isEmpty();
  }
  
  public Set getChanged()
  {
    // Returns a copy, so the caller can iterate it while clearChanged empties the original.
    return new HashSet(changed);
  }
  
  public void clearChanged()
  {
    changed.clear();
  }
  
  public static boolean isLocked(LocationStateMap paramLocationStateMap)
  {
    return paramLocationStateMap.locked;
  }
}
