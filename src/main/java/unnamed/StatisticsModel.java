/*
 * Reads a block of counters from the terminal through a RadioConnection2 and reports them relative
 * to a stored baseline. onEvent asks for a single octet string in each request, and onValues
 * decodes the reply in loadStats before calling resume and refresh11. The baseline (stats) is
 * shared through StateStore under the connection's binding, so startHardware can reuse it and
 * applyState removes it. current holds the latest reading minus the baseline, last holds the
 * previous raw reading, and the getters delegate to current.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Provides statistics counters relative to a stored baseline.
 */
public class StatisticsModel extends Holder implements FormattedCounter, NumericValue, FormattedValue4, SevereRatioType, Measurement, TimedFormatter, FormattedValue3, TimedFormatter2, TimeFormatter, FormattedValue2, Exportable, Clearable, Checkable, DataListener  {

   private StatsState stats = new StatsState();
   private DurationCounter current = new DurationCounter();
   private DurationCounter last = new DurationCounter();
   private final DecimalFormat formatter = new DecimalFormat();

   private RadioConnection2 connection = null;

   public StatisticsModel(Context context, Binding binding, NamedSource source) 
   {
      super(source);
      this.connection = new RadioConnection2(this, getStatusListener(), context, binding);

      // Scientific notation with two decimals: for example, 12345 formats as 1.23E4.
      this.formatter.applyPattern("0.00E0");
   }

   public DecimalFormat getFormat() 
   {
      return this.formatter;
   }

   public DecimalFormat getFormatter() {
      return this.current.getFormatter();
   }

   public long getCount() 
   {
      return this.current.getCount();
   }

   public double getNumericValue2() {
      return this.current.getSecondaryValue();
   }

   public long getTotal() {
      return this.current.getTotal();
   }

   public double getRatio() {
      return this.current.getAverageValue();
   }

   public long getMillis() {
      return this.current.getMillis();
   }

   public long getDuration() {
      return this.current.getDuration();
   }

   public long getElapsedMillis() {
      return this.current.getElapsedMillis();
   }

   public long getTimeoutMillis() {
      return this.current.getTimeoutMillis();
   }

   public long getTimeMillis() {
      return this.current.getTimeMillis();
   }

   public double getNumericValue() {
      return this.current.getNumericValue();
   }

   public void applyRate(int rate)
   {

      this.connection.setPriority(getRate());
   }

   public void applyState() 
   {
      // Removing the saved entry means a later startHardware begins with an empty baseline instead
      // of restoring this one.
      StateStore.remove(StateStore.STATISTICS, this.connection.getBinding());
      this.stats = new StatsState();
      this.current = new DurationCounter();
   }

   public void notifyActive(boolean active) 
   {
      this.connection.setActive(active);
   }

   public void startHardware() 
   {
      // Reuses a baseline already saved for this binding, otherwise starts with an empty one. The
      // baseline is in place before polling starts, so the first reading is measured against it.
      if (StateStore.contains(StateStore.STATISTICS, this.connection.getBinding())) 
      {
         this.stats = (StatsState)StateStore.get(StateStore.STATISTICS, this.connection.getBinding());
      } 
      else 
      {
         this.stats = new StatsState();
      }
      this.connection.start();
   }

   public void stopHardware() 
   {
      this.connection.stop();
   }

   public void onEvent(Transaction transaction) 
   {
      // This octet string is the value that onValues reads at index 0.
      transaction.add(new OctetString(this.connection.getSchema(), 189, 1));
   }

   private void loadStats(byte[] octets) 
   {
      try
      {
         DurationCounter last = new DurationCounter(octets);

         // With no baseline yet, this first reading becomes the baseline (flag false), so current
         // is measured from it.
         if (isStatsMissing()) 
         {
            StatsState snapshot = new StatsState(last, false);
            storeStats(snapshot);
         }

         this.current = last.subtract(this.stats.getFormatter());

         // When this reading minus the previous one is negative, it replaces the baseline (flag
         // true). current was already computed against the old baseline, so the new one applies
         // from the next reading.
         if (last.subtract(this.last).isNegative()) 
         {
            StatsState snapshot = new StatsState(last, true);
            storeStats(snapshot);
         }

         // Kept for the next comparison. Before the first reading it is an empty DurationCounter.
         this.last = last;
      }
      catch(Exception x) {
         x.printStackTrace(System.out);         
         throw(new IllegalArgumentException());
      }
   }

   /**
    * Updates the field and StateStore together, so a restart through startHardware sees the same
    * baseline.
    */
   private void storeStats(StatsState stats) {
      this.stats = stats;
      StateStore.put(StateStore.STATISTICS, this.connection.getBinding(), this.stats);
   }

   private boolean isStatsMissing() {
      return(this.stats.getFormatter() == null);
   }

   public void onValues(Object[] values) {
      OctetString data = (OctetString)(values[0]);
      byte[] octets = data.getOctets();
      loadStats(octets);
      resume();
      refresh11();
   }

   public boolean isChecked() {
      return(!this.stats.isActive());
   }

}
