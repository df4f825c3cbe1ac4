package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Adds a 15-minute RangeRecord bucket for each table row received. Buckets are only appended,
 * never removed. A subclass may read another table of the same shape (the row objects, the last
 * change index and the span of a bucket are its constructor's parameters), as BackupTimer reads
 * the daily bins.
 */
public class BucketMonitor extends Holder implements TableSource, SourceConsumer {


   private final double coarseScale = 10000000.0;
   /**
    * Long dBm readings are divided by 1e14. Example: a raw value of -5,000,000,000,000,000 becomes
    * -50.0.
    */
   private final double dbmScale = 100000000000000.00;
   private final double snrScale = dbmScale;

   /**
    * Centi readings are divided by 100. Example: a raw value of -1234 becomes -12.34.
    */
   private final int centiScale = 100;


   private ArrayList buckets = new ArrayList();
   private ListenerRegistry listeners = new ListenerRegistry();

   private TablePoller poller = null;

   private boolean started = false;

   /**
    * The objects of one row in the order update reads them (see fillRequest), the object holding
    * the last change index, and the minutes one bucket spans.
    */
   private final int[] rowObjects;
   private final int lastChangeObject;
   private final int spanMinutes;

   public BucketMonitor(Context context, Binding binding, NamedSource source) {
      this(context, binding, source,
           new int[] {192, 200, 201, 193, 194, 196, 198, 202, 236, 232, 231, 230, 199, 235, 234, 233},
           177, 15);
   }

   protected BucketMonitor(Context context, Binding binding, NamedSource source, int[] rowObjects,
                           int lastChangeObject, int spanMinutes) {
      super(source);
      this.rowObjects = rowObjects;
      this.lastChangeObject = lastChangeObject;
      this.spanMinutes = spanMinutes;
      this.poller = new TablePoller(this, getStatusListener(), context, binding, 60 * 1000);
   }

   /**
    * Returns an array of the completed buckets.
    */
   public synchronized RangeRecord[] getBuckets() {
      // Returns a new array, so callers cannot change the internal list through it.
      RangeRecord[] bucketArray = new RangeRecord[this.buckets.size()];
      return((RangeRecord[])this.buckets.toArray(bucketArray));
   }

   /**
    * Adds a listener to receive bucket events.
    */
   public void addBucketListener(BucketListener listener) {
      this.listeners.add(listener);
   }

   /**
    * Removes a bucket listener.
    */
   public void removeBucketListener(BucketListener listener) {
      this.listeners.remove(listener);
   }

   public void applyRate(int rate) {
            // do nothing
   }

   public void applyState() {
               // do nothing
   }

   public void notifyActive(boolean active) {
      /// Do nothing
   }

   /**
    * resume() runs on every call. The poller is started only once until stopHardware clears the
    * flag.
    */
   public void startHardware() {

      resume();
      if (!this.started) {
         this.poller.start();
         this.started = true;
      }
   }

   public void stopHardware() {
      this.poller.stop();
      this.started = false;
   }

   public void fillRequest(Transaction transaction, BitField mask) {
      // update casts values by position to match these types. Index 0 is the OctetString, 1 to
      // 11 are IntegerObject and 12 to 15 are LongValueField. Reordering here means changing
      // update too.
      transaction.add(new OctetString(this.poller.getSchema(), this.rowObjects[0], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[1], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[2], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[3], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[4], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[5], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[6], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[7], mask));

      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[8], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[9], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[10], mask));
      transaction.add(new IntegerObject(this.poller.getSchema(), this.rowObjects[11], mask));

      transaction.add(new LongValueField(this.poller.getSchema(), this.rowObjects[12], mask));
      transaction.add(new LongValueField(this.poller.getSchema(), this.rowObjects[13], mask));
      transaction.add(new LongValueField(this.poller.getSchema(), this.rowObjects[14], mask));
      transaction.add(new LongValueField(this.poller.getSchema(), this.rowObjects[15], mask));
   }

   public void buildLatestRequest(Transaction transaction) {
      transaction.add(new IntegerObject(this.poller.getSchema(), this.lastChangeObject, 0));
   }

   public void buildNextRequest(Transaction transaction) {
   }

   private void notifyBucketChange(int num) {
      NamedValueEvent event = new NamedValueEvent(this, getTitle());
      event.put("bucketChangeIndex", new Integer(num));
      this.listeners.fire(event);
   }


   public void update(Object[] values) {

      int txMgr;
      int timesBadEsRx;
      int timesBadSesRx;

      int esRx0;
      int esRx1;
      int esRx2;

      double snrMiliDbRx;
      long uasRx;

      double uncRxDbm0;
      double uncRxDbm1;
      double uncRxDbm2;
      double maxRxDbm;
      double minRxDbm;
      double avgRxDbm;

      OctetString os = (OctetString) values[0];
      byte[] osValue = os.getOctets();

      IntegerObject iObj = (IntegerObject) values[1];
      txMgr = iObj.getValue();

      iObj = (IntegerObject) values[2];
      timesBadEsRx = iObj.getValue();

      iObj = (IntegerObject) values[3];
      timesBadSesRx = iObj.getValue();

      iObj = (IntegerObject) values[4];
      esRx0 = iObj.getValue();

      iObj = (IntegerObject) values[5];
      esRx1 = iObj.getValue();

      iObj = (IntegerObject) values[6];
      esRx2 = iObj.getValue();

      // The converted value of this column is not used
      iObj = (IntegerObject) values[7];
      // The converted value of this column is computed and then discarded.
      DataConverter.toTruthValue(iObj.getValue());

      iObj = (IntegerObject) values[8];
      // Read through toUnsignedInt into a long.
      uasRx = DataConverter.toUnsignedInt(iObj.getValue());

      iObj = (IntegerObject) values[9];
      uncRxDbm0 = iObj.getValue();

      iObj = (IntegerObject) values[10];
      uncRxDbm1 = iObj.getValue();

      iObj = (IntegerObject) values[11];
      uncRxDbm2 = iObj.getValue();

      LongValueField lObj = (LongValueField)values[12];
      snrMiliDbRx = lObj.getValue();

      lObj = (LongValueField)values[13];
      maxRxDbm = lObj.getValue();

      lObj = (LongValueField)values[14];
      minRxDbm = lObj.getValue();

      lObj = (LongValueField)values[15];
      avgRxDbm = lObj.getValue();


      // SNR uses the same 1e14 divisor as the dBm values. The three uncorrected values below are
      // divided by 100.
      snrMiliDbRx = snrMiliDbRx/snrScale;
      uncRxDbm0 = uncRxDbm0/centiScale;
      uncRxDbm1 = uncRxDbm1/centiScale;
      uncRxDbm2 = uncRxDbm2/centiScale;

      maxRxDbm = maxRxDbm/dbmScale;
      minRxDbm = minRxDbm/dbmScale;
      avgRxDbm = avgRxDbm/dbmScale;


      DateValue start;
      // A start time that cannot be decoded drops the whole row. Nothing is added and no listener
      // is told.
      try {
         start = DataConverter.decodeTime(osValue);
      }
      catch (RuntimeException e) {
         return;
      }

      Calendar end = start.getCalendar();
      // Each bucket spans spanMinutes (15) from its decoded start. The end keeps the start's time
      // zone.
      end.add(Calendar.MINUTE, this.spanMinutes);

      DateValue subEnd = new DateValue(
         end.getTime(), end.getTimeZone()
      );


      synchronized (this) {
      this.buckets.add(
         new RangeRecord(
            start, subEnd, txMgr, timesBadEsRx, timesBadSesRx,
            esRx0, esRx1, esRx2, snrMiliDbRx, uasRx,
            uncRxDbm0, uncRxDbm1, uncRxDbm2, maxRxDbm, minRxDbm, avgRxDbm
         )
      );
      }

      resume();
      refresh11();
      // Passes the index of the bucket just appended, for example 0 for the first.
      notifyBucketChange(this.buckets.size() - 1);
   }

   public BitField select(BitField mask, Object[] values) {
      return mask;
   }

   /**
    * Works like a comparator against mask.getIndex(), which counts as 0 if it throws
    * IllegalArgumentException. Example: index 3 and value 5 give +1.
    */
   public int compare(BitField mask, Object o) {

      int expected = 0;

      try {
         expected = mask.getIndex();
      }

      catch (IllegalArgumentException x) {
         expected = 0;
      }

      IntegerObject bucket = (IntegerObject) o;

      int bucketVal = bucket.getValue();

      if (bucketVal < expected) {
         return -1;
      }

      else if (bucketVal > expected) {
         return +1;
      }

      return 0;
   }


}

/* This is the bottom of BucketMonitor.java */
