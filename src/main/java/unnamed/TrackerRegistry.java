/*
 * Keeps RegistryEntry objects in registration order and maps a location and event OID to the item
 * of the first entry that matches, or to null when none does.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.EventOID;

public abstract class TrackerRegistry implements OidTaskFactory {
   private final List entries = new ArrayList();

   public NamedItem2 register(PhysicalLocation location, EventOID oid) {
      Preconditions.checkNotNull(location, oid);
      NamedItem2 item = null;
      RegistryEntry entry = this.findEntry(location, oid);
      if (entry != null) {
         item = entry.getOrCreate(location);
      }

      return item;
   }

   /**
    * The OID range and location kind come from the type itself; duplicates are not checked, and
    * the earlier entry wins lookups.
    */
   public void register(ComponentType2 type, String name) {
      RegistryEntry entry = new RegistryEntry(type, type.getEventOidRange(), type.getGroup(), name);
      this.entries.add(entry);
   }

   private RegistryEntry findEntry(PhysicalLocation location, EventOID oid) {
      RegistryEntry result = null;
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         RegistryEntry entry = (RegistryEntry)iterator.next();
         if (entry.matches(location, oid)) {
            result = entry;
            break;
         }
      }

      return result;
   }
}
