package unnamed;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Keeps track of which labels need to be updated on the target.
 */
public class PriorityLabelMap
{
   private final PropertyAccessor target;
   /**
    * Sorted, so flush writes labels in key order.
    */
   private final SortedMap pending = new TreeMap();
   private final int index;

   /**
    * Creates a new map applied to the specified target object, using the specific index.
    */
   public PriorityLabelMap(PropertyAccessor target, int index)
   {
      Preconditions.checkNotNull(target);
      this.target = target;
      this.index = index;
   }

   /**
    * Removes all entries from this map.
    */
   public void clear()
   {
      pending.clear();
   }

   /**
    * Applies all pending label updates to the target.
    */
   public void flush()
   {
      // Entries stay in the map after flushing; only clear removes them.
      for (Iterator iterator = pending.keySet().iterator(); iterator.hasNext();)
      {
         ContextId key = (ContextId)iterator.next();
         String label = (String)pending.get(key);
         target.setValue(key, label);
      }
   }

   /**
    * Sets the label for the specified key.
    */
   public void setLabel(ContextId key, Object[] response)
   {
      // index selects the label field in the response, and applyTo and clearEntry use the same
      // field.
      DisplayString labelField = (DisplayString)MessageSender.findObject(response, index);
      put(key, nameOrDefault(labelField));
   }

   private void put(ContextId key, String label)
   {
      // Each key may be set once until clear is called.
      assert !pending.containsKey(key);
      pending.put(key, label);
   }

   private String nameOrDefault(DisplayString labelField)
   {
      String result = labelField.getValue();
      // A missing label is stored as "Unnamed".
      if (result == null)
      {
         result = "Unnamed";
      }
      return result;
   }

   public void applyTo(MessageSender target, ContextId key)
   {
      target.sendString(index, this.target.getValue(key));
   }

   public void clearEntry(MessageSender r)
   {
      r.sendQuery(index);
   }
}
