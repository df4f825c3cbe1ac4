/*
 * Comparable node exposing a key, name, location template, OID range and validity.
 */
package unnamed;

public interface Slot extends Comparable, Node {
   ComponentType2 getKey();

   String getName();

   PhysicalLocation getTemplate();

   EventOidRange getHandle();

   boolean isValid();
}
