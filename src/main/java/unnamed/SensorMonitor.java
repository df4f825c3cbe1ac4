/*
 * Reads one radio sensor, chosen by this monitor's name, in two phases. startHardware sends a
 * first request carrying item 277 with the sensor type; a clean reply supplies the scale factor,
 * rebuilds the display formats and starts sensorController. Readings then arrive through onValues
 * and are divided by the scale factor, with a refresh only when the value changes; onEvent adds
 * item 278 with the sensor type to transactions handed to it. A missing service, a failed send, a
 * reply for another transaction or with bad event status, and any status change all cancel the
 * request and start the retry timer.
 */
package unnamed;

import java.text.DecimalFormat;

import javax.swing.Timer;

public class SensorMonitor extends Holder implements RadioStatusSet, Sampler, DataListener, FrameListener {
   private final int retryDelay = 1000;
   private Packet activeTransaction = null;
   private RadioConnection transactionService = null;
   private Transaction request = new Transaction();
   /**
    * Handles replies to the scale request. A successful event whose entry reports errors is only
    * printed and not retried. Otherwise the first item's integer becomes the scale factor, and the
    * transaction is released and the controller started only if this monitor is active.
    */
   private final Frame2 responseHandler = new Frame2() {

      public void onEvent(TransactionEvent y) {
         if (SensorMonitor.this.activeTransaction != null
               && SensorMonitor.this.activeTransaction.equals(y.getSource())) {
            if (y.getStatus() == 0) {
               Transaction l = SensorMonitor.this.activeTransaction
                     .pollEntry();
               if (l.hasNonZeroStatus()) {
                  System.out.println(SensorMonitor.this
                        + ": unexpected errors in transaction");
                  System.out.println(l.describe());
               } else {
                  IntegerObject js1 = (IntegerObject) l
                        .toArray()[0];
                  SensorMonitor.this.scaleFactor = js1.getValue();
                  SensorMonitor.this.updateFormats();
                  if (SensorMonitor.this.isActive())
                     SensorMonitor.this.releaseTransaction();
               }
            } else {
               SensorMonitor.this.scheduleRetry();
            }
         } else
            SensorMonitor.this.scheduleRetry();
      }
   };
   private double value = 0.0;
   private final DecimalFormat valueFormat = new DecimalFormat();
   private final DecimalFormat percentFormat = new DecimalFormat();
   private int sensorType = 0;
   /**
    * Divides every raw reading and sets the number of decimals shown; it stays 1 until the scale
    * reply arrives.
    */
   private int scaleFactor = 1;
   private RadioConnection2 sensorController = null;
   private Timer retryTimer = null;
   /**
    * True between startHardware and stopHardware; restartTransaction reopens the request only
    * while it is set.
    */
   private boolean running3 = false;
   private Context sensorConfig;
   public static final boolean assertionsDisabled = !SensorMonitor.class
         .desiredAssertionStatus();

   public SensorMonitor(String name, Context sensorConfig, Binding config,
         NamedSource ma) {
      super(ma);
      if (sensorConfig == null)
         throw new NullPointerException();
      this.sensorConfig = sensorConfig;
      updateFormats();
      sensorController = new RadioConnection2(this, getStatusListener(),
            sensorConfig, config);
      retryTimer = new Timer(1000, new SensorRetryAction(this));
   }

   public DecimalFormat getFormatter() {
      return valueFormat;
   }

   public double getValue() {
      return value;
   }

   public void applyRate(int rate) {
      sensorController.setPriority(getRate());
   }

   public void applyState() {
   }

   public void notifyActive(boolean active) {
      sensorController.setActive(active);
   }

   /**
    * Maps the monitor's name to a sensor type code; NccTemperature and Ncc-48VSupply reuse codes 1
    * and 4. An unknown name leaves sensorType unchanged and returns false, or throws
    * AssertionError when assertions are enabled.
    */
   private boolean resolveSensorType() {
      String typeName = getName();
      boolean resolved = true;
      if (typeName == "Rsl")
         sensorType = 1;
      else if (typeName == "PaTemp")
         sensorType = 2;
      else if (typeName == "IfTemp")
         sensorType = 3;
      else if (typeName == "ForwardPower")
         sensorType = 4;
      else if (typeName == "-48VSupply")
         sensorType = 5;
      else if (typeName == "AtpcTxPower")
         sensorType = 6;
      else if (typeName == "RxTemp")
         sensorType = 7;
      else if (typeName == "If1Agc")
         sensorType = 8;
      else if (typeName == "If2Agc")
         sensorType = 9;
      else if (typeName == "CableAgc")
         sensorType = 10;
      else if (typeName == "RxGain")
         sensorType = 11;
      else if (typeName == "Snr")
         sensorType = 12;
      else if (typeName == "AtpcFadeMargin")
         sensorType = 13;
      else if (typeName == "NccTemperature")
         sensorType = 1;
      else if (typeName == "Ncc-48VSupply")
         sensorType = 4;
      else {
         resolved = false;
         if (!assertionsDisabled)
            throw new AssertionError(new StringBuffer().append(
                  ": cannot handle sensor - ").append(typeName).toString());
      }
      return resolved;
   }

   /**
    * running is set before the first request, so a retry scheduled during that attempt can still
    * reopen it.
    */
   public void startHardware() {
      running3 = true;
      if (resolveSensorType())
         openTransaction();
      else if (!assertionsDisabled)
         throw new AssertionError(new StringBuffer().append(
               "Failed to start sensor. The type '").append(getName())
               .append("' is not known.").toString());
   }

   /**
    * A missing service and an exception from sendCommand both fall back to scheduleRetry instead
    * of propagating.
    */
   private void openTransaction() {
      transactionService = EventHub.getInstance().get(sensorConfig.getAddress());
      if (transactionService != null) {
         transactionService.removeListener(this);
         transactionService.addListener(this);
         request = new Transaction(new IntegerObject(
               sensorController.getSchema(), 277, sensorType));
         try {
            activeTransaction = transactionService.sendCommand(responseHandler, null, request,
                  2, 1, 0);
         } catch (Exception e) {
            scheduleRetry();
         }
      } else
         scheduleRetry();
   }

   /**
    * Runs once the scale factor is known: this monitor stops listening on the service and leaves
    * further work to sensorController.
    */
   private void releaseTransaction() {
      if (transactionService != null)
         transactionService.removeListener(this);
      sensorController.start();
   }

   /**
    * running is cleared first, so a retry that fires afterwards will not reopen the request.
    */
   public void stopHardware() {
      running3 = false;
      retryTimer.stop();
      cancelTransaction();
      sensorController.stop();
   }

   /**
    * Any exception from removing the listener or from cancelling is swallowed, so stopping and
    * retrying do not fail here.
    */
   private void cancelTransaction() {
      try {
         if (activeTransaction != null && transactionService != null) {
            transactionService.removeListener(this);
            transactionService.cancel(activeTransaction);
         }
      } catch (Exception exception) {
      }
   }

   /**
    * Shows one decimal place fewer than the scale factor has digits: scale 1 gives #0, scale 10
    * gives #0.0, scale 100 gives #0.00. The percent format always shows two decimals of the value
    * times 100, so 0.1234 prints as 12.34.
    */
   private void updateFormats() {
      if (!assertionsDisabled && scaleFactor <= 0)
         throw new AssertionError();
      String scaleText = new StringBuffer().append("").append(scaleFactor)
            .toString();
      String pattern;
      if (scaleText.length() > 1) {
         pattern = new StringBuffer().append("#0.0").toString();
         for (int i = 2; i < scaleText.length(); i++)
            pattern = new StringBuffer().append(pattern).append("0")
                  .toString();
      } else
         pattern = new StringBuffer().append("#0").toString();
      valueFormat.applyPattern(pattern);
      percentFormat.applyPattern("#0.00");
      percentFormat.setMultiplier(100);
   }

   /**
    * Cancels any outstanding request, then starts the retry timer, whose action was given this
    * monitor.
    */
   private synchronized void scheduleRetry() {
      cancelTransaction();
      retryTimer.start();
   }

   synchronized void restartTransaction() {
      retryTimer.stop();
      if (running3)
         openTransaction();
   }

   public synchronized void onStatusChanged(StatusEvent event) {
      scheduleRetry();
   }

   public void onEvent(Transaction transaction) {
      transaction.add(new IntegerObject(sensorController.getSchema(), 278,
            sensorType));
   }

   /**
    * For a raw value of 255 and a scale of 10 the new value is 25.5. resume() runs on every
    * reading, but value is replaced and refresh11 called only when the new value differs; both
    * comparisons are false for equal values and for NaN.
    */
   public void onValues(Object[] os) {
      IntegerObject sensorValue = (IntegerObject) os[0];
      double newValue;
      // a zero scale factor yields an infinite reading
      if (scaleFactor <= 0 && scaleFactor >= 0) 
         newValue = Double.POSITIVE_INFINITY;
      else
         newValue = (double) sensorValue.getValue() / scaleFactor;
      resume();
      if (value < newValue || value > newValue) {
         value = newValue;
         refresh11();
      }
   }

}
