/*
 * Receives table rows through a TransactionPoller and builds one ChannelConfig3 per row, which
 * reset publishes as the list selection. prepareRequest names the requested values and onValues
 * decodes one returned row. The hardware, activity and rate hooks start, stop, enable and time the
 * poller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecordBuffer extends PortListModel implements Observer {
   private final TransactionPoller helper;
   /**
    * Written by onValues and copied by reset, both under this object's monitor.
    */
   private final List records = new ArrayList();

   public RecordBuffer(String name, Context context, Binding binding, ComponentRegistry root, NamedSource namedSource) {
      super(name, root, namedSource);
      this.helper = new TransactionPoller(this, this.getStatusListener(), context, binding);
   }

   public void applyRate(int rate) {
      this.helper.setDelay(this.getRate());
   }

   public void notifyActive(boolean active) {
      this.helper.setEnabled(active);
   }

   public void startHardware() {
      this.helper.start2();
   }

   public void stopHardware() {
      this.helper.stop();
   }

   /**
    * onValues reads the values back by position: a DisplayString first, then four IntegerObjects.
    */
   public void prepareRequest(Transaction transaction) {
      transaction.add(new DisplayString(this.helper.getSchema(), 309, 0));
      transaction.add(new IntegerObject(this.helper.getSchema(), 310, 0));
      transaction.add(new IntegerObject(this.helper.getSchema(), 312, 0));
      transaction.add(new IntegerObject(this.helper.getSchema(), 311, 0));
      transaction.add(new IntegerObject(this.helper.getSchema(), 313, 0));
   }

   /**
    * A row whose name can't be canonicalized or matched to a location is dropped before anything
    * is stored.
    */
   public void onValues(Object[] fields) {
      int row = ((ProtocolObject)fields[0]).getAttributes().getIndex();
      DisplayString nameField = (DisplayString)fields[0];

      PhysicalLocation location;
      try {
         String canonicalName = ContextId.canonicalize(nameField.getValue());
         location = this.findByName(canonicalName);
         if (location == null) {
            return;
         }
      } catch (Exception e) {
         return;
      }

      IntegerObject firstRateField = (IntegerObject)fields[1];

      CircuitRate firstRate;
      try {
         // An unparseable value trips the assertion when assertions are enabled. Otherwise it
         // falls back to E1_4, and the device fields below fall back to Device2.UNKNOWN.
         firstRate = CircuitRate.fromChannelCount(firstRateField.getValue());
      } catch (Exception e) {
         assert false;

         firstRate = CircuitRate.RATE_4X_E1;
      }

      IntegerObject secondRateField = (IntegerObject)fields[2];

      CircuitRate secondRate;
      try {
         secondRate = CircuitRate.fromChannelCount(secondRateField.getValue());
      } catch (Exception e) {
         assert false;

         secondRate = CircuitRate.RATE_4X_E1;
      }

      IntegerObject firstDeviceField = (IntegerObject)fields[3];

      Device2 firstDevice;
      try {
         firstDevice = Device2.fromCode(firstDeviceField.getValue());
      } catch (Exception e) {
         assert false;

         firstDevice = Device2.UNKNOWN;
      }

      IntegerObject secondDeviceField = (IntegerObject)fields[4];

      Device2 secondDevice;
      try {
         secondDevice = Device2.fromCode(secondDeviceField.getValue());
      } catch (Exception e) {
         assert false;

         secondDevice = Device2.UNKNOWN;
      }

      // Row 1 starts a new pass and clears the old records. Example: rows 1, 2 and 3 leave three
      // records, and the next row 1 empties the list first. If row 1 itself is dropped above, the
      // previous records are kept and later rows are appended to them.
      synchronized(this) {
         if (row == 1) {
            this.records.clear();
         }

         this.records.add(new ChannelConfig3(location, true, firstRate, firstDevice, secondRate, secondDevice));
      }
   }

   /**
    * Copies the records under the lock and calls setSelection outside it.
    */
   public void reset() {
      List copy;
      synchronized(this) {
         copy = new ArrayList(this.records);
      }

      this.setSelection((ChannelConfig3[])copy.toArray(new ChannelConfig3[0]));
   }
}
