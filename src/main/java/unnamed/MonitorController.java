/*
 * Wraps a ComponentContainer as a monitor controller: each query method forwards directly to one
 * container method and returns its result unchanged, while start and stop attach and detach the
 * BucketListener fixed at construction. The static comparator orders arbitrary entries by their
 * string text.
 */
package unnamed;

import java.util.Comparator;

public class MonitorController
{
   private static final Comparator comparator = new ColumnComparator();
   private final ComponentContainer container;
   private final BucketListener listener;

   public MonitorController(BucketListener listener, ComponentContainer container)
   {
      Preconditions.checkNotNull(container, listener);
      this.container = container;
      this.listener = listener;
   }

   public CapacitySetting getDescriptor()
   {
      return container.getDataRate();
   }

   public ConnectionType[] getSensors()
   {
      return container.getPortDirections();
   }

   public boolean isEnabled(ConnectionType sensor)
   {
      return container.supportsDirection(sensor);
   }

   public int getIndex(ConnectionType sensor)
   {
      return container.getPortCount(sensor);
   }

   public String getValueText(ConnectionType sensor, int type)
   {
      return container.getPortLabel(sensor, type);
   }

   public String getName()
   {
      return container.getDescription();
   }

   public void start()
   {
      container.addListener(listener);
   }

   /**
    * Removes the same listener instance that start added, so start and stop form a pair.
    */
   public void stop()
   {
      container.removeListener(listener);
   }

   public ProtectionType[] getChannels()
   {
      return container.getSupportedFlags();
   }

   /* Orders entries by their text. */
   private static class ColumnComparator implements Comparator
   {
      public int compare(Object first, Object second)
      {
         // String.valueOf turns a null entry into the text "null", so nulls sort as that word,
         // e.g. null sorts after "abc".
         return String.valueOf(first).compareTo(String.valueOf(second));
      }
   }
}
