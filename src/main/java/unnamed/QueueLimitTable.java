/*
 * Gives low and high queue thresholds for each CapacitySetting. The constructor fills a map once
 * through initDefaults, and a lookup for a capacity not in the map returns a threshold of 0 and 0.
 * The E1 and DS1 high values consult the owner's state model on every call, so they follow its
 * state at lookup time rather than at construction.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the low and high queue thresholds for each capacity setting.
 */
public class QueueLimitTable
   extends BasePanel
   implements StateAware
{
   private final LocationContainer owner;
   private final Map thresholds = new HashMap();

   /**
    * Fallback for unmapped capacities: both low and high are 0.
    */
   private final Threshold defaultThreshold =
      new Threshold()
      {
         private final int low = 0;
         private final int high = 0;

         public int getLow()
         {
            return low;
         }

         public int getHigh()
         {
            return high;
         }
      };

   public QueueLimitTable(NamedSource context,
                          LocationContainer owner)
   {
      super(context);
      // The owner must be non-null because every E1 or DS1 high-threshold lookup reads its state
      // model.
      Preconditions.checkNotNull(owner);
      this.owner = owner;
      addDependent(this.owner);

      initDefaults();
   }

   public int getLowThreshold(CapacitySetting capacity)
   {
      // Example: E1 gives 48, DS1 gives 65, STM1 gives 2, and any other capacity gives 0.
      return lookupThreshold(capacity).getLow();
   }

   public int getHighThreshold(CapacitySetting capacity)
   {
      return lookupThreshold(capacity).getHigh();
   }

   /**
    * Configures the default thresholds.
    */
   private void initDefaults()
   {
      putThreshold(CapacitySetting.E1,
                   new Threshold()
                   {
                      private final int low = 48;
                      private final int high = 96;
                      private final int highAlt = 106;

                      public int getLow()
                      {
                         return low;
                      }

                      public int getHigh()
                      {
                         // High mode raises the E1 high threshold from 96 to 106.
                         if (isHighMode())
                         {
                            return highAlt;
                         }

                         return high;
                      }
                   });

      putThreshold(CapacitySetting.DS1,
                   new Threshold()
                   {
                      private final int low = 65;
                      private final int high = 112;
                      private final int highAlt = 127;

                      public int getLow()
                      {
                         return low;
                      }

                      public int getHigh()
                      {
                         // High mode raises the DS1 high threshold from 112 to 127.
                         if (isHighMode())
                         {
                            return highAlt;
                         }
                         return high;
                      }
                   });

      putThreshold(CapacitySetting.STM1,
                   new Threshold()
                   {
                      // STM1 uses 2 for both thresholds in either mode.
                      private final int low = 2;
                      private final int high = 2;

                      public int getLow()
                      {
                         return low;
                      }

                      public int getHigh()
                      {
                         return high;
                      }
                   });
   }

   private void putThreshold(CapacitySetting capacity,
                             Threshold threshold)
   {
      // Each capacity may be registered only once; a second put trips this assertion when
      // assertions are enabled and otherwise replaces the earlier entry.
      assert !thresholds.containsKey(capacity);
      thresholds.put(capacity, threshold);
   }

   private Threshold lookupThreshold(CapacitySetting capacity)
   {
      // A null or unmapped capacity gets null from the HashMap and falls back to the zero
      // threshold.
      Threshold result = (Threshold)thresholds.get(capacity);
      if (result == null)
      {
         result = defaultThreshold;
      }
      return result;
   }

   /**
    * @return <code>true</code> for High Mode
    */
   private boolean isHighMode()
   {
      // High mode is the IDU terminal type of the owner's state model.
      return owner.getStateModel().isIdu();
   }
}
