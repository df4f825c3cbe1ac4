package unnamed;

/**
 * Polls two sets of counters.
 */
public class PortStatsModel
   extends Task
   implements Observer
{
   private TransactionPoller counters = null;

   /**
    * Two slots each, filled from responses with index 1 and 2.
    */
   private long[] firstCounts = new long[2];

   private long[] secondCounts = new long[2];

   public PortStatsModel(String id, Context context, Binding binding, NamedSource panel)
   {
      super(id, panel);
      counters = new TransactionPoller(this, getStatusListener(), context, binding);
   }

   /**
    * Notification that the poll interval has changed
    */
   public void applyRate(int milliseconds)
   {
      // The poller takes the task's delay rather than the argument.
      counters.setDelay(getRate());
   }

   /**
    * Notification of a configuration change.
    */
   public void applyState()
   {
      // nothing to do in this case
   }

   /**
    * Notification that query has become active or stopped being active
    */
   public void notifyActive(boolean active)
   {
      counters.setEnabled(active);
   }

   public boolean canRun()
   {
      return false;
   }


   public void startHardware()
   {
      counters.start2();
   }

   public void stopHardware()
   {
      counters.stop();
   }

   public void prepareRequest(Transaction request)
   {
      // Each poll asks for fields 743 then 744; onValues reads them in the same order.
      LongValueField counterφ =
         new LongValueField(counters.getSchema(), 743, 0);
      request.add(counterφ);

      counterφ =
         new LongValueField(counters.getSchema(), 744, 0);
      request.add(counterφ);
   }

   public void onValues(Object[] objects)
   {
      ProtocolObject field0 = (ProtocolObject)objects[0];
      int index = field0.getAttributes().getIndex();

      // Indexes below 3 are stored at slot index - 1, so index 1 goes to slot 0 and 2 to slot 1.
      // Higher indexes are dropped.
      if (index < 3)
      {
         LongValueField counterφ =
            (LongValueField)objects[0];
         firstCounts[index - 1] = counterφ.getValue();

         counterφ = (LongValueField)objects[1];
         secondCounts[index - 1] = counterφ.getValue();
      }
   }

   public void reset()
   {
      // Update the entire set of counters at once
      setPrimary(firstCounts);
      setSecondary(secondCounts);

      // start polling
      resume();
      refresh11();
   }
}
