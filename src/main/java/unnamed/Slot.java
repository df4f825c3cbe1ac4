package unnamed;

/**
 * A comparable node identified by a module type key, with a template and a handle.
 */
public interface Slot extends Comparable, Node {
   ModuleType getKey();

   String getName();

   ChildElement getTemplate();

   SlotHandle getHandle();

   boolean isValid();
}
