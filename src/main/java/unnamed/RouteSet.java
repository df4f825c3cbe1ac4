/*
 * Interface for a set of Element2 entries, each added with a source, a target and a
 * ProtectionType, whose BigDecimal value and state can be read, set or cleared per element.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Iterator;

public interface RouteSet extends StateListener2, ChangeSource {
   Iterator iterator();

   void remove(Element2 element);

   void addEntry(Element2 source, Element2 target, ProtectionType type);

   ProtectionSource find(Element2 element);

   BigDecimal getValue(Element2 element);

   void setValue(Element2 element, BigDecimal value);

   void clear(Element2 element);

   ProtectionType getState(Element2 element);

   PhysicalLocation[] getPorts();
}
