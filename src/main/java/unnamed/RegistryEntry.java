/*
 * Pairs a ComponentType2 with an event OID range, a LocationKind and a name, decides whether an
 * event at a location belongs to it, and creates at most one PhysicalComponent per location,
 * caching it in a HashMap keyed by location.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventOID;

public class RegistryEntry {
   private final ComponentType2 route;
   private final EventOidRange gate;
   private final LocationKind type;
   private final String name;
   private final Map cache = new HashMap();

   public RegistryEntry(ComponentType2 route, EventOidRange gate, LocationKind type, String name) {
      this.route = route;
      this.gate = gate;
      this.type = type;
      this.name = name;
   }

   public boolean matches(PhysicalLocation location, EventOID oid) {
      boolean matched = false;
      if (this.gate.contains(oid) && location.getKind() == this.type) {
         matched = true;
      }

      return matched;
   }

   public NamedItem2 getOrCreate(PhysicalLocation location) {
      NamedItem2 item;
      // Repeated calls with an equal location return the same item.
      if (this.cache.containsKey(location)) {
         item = (NamedItem2)this.cache.get(location);
      } else {
         item = new PhysicalComponent(this.route, this.name, location, this.gate, false);
         this.cache.put(location, item);
      }

      return item;
   }
}
