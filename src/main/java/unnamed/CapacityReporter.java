/*
 * Exchanges per-channel capacity values between a CapacityModel and a terminal command. Reads
 * start with onReceive and continue with onRead; each call adds a request keyed from the last
 * channel that onValues received, and onValues stores each received capacity into the model.
 * Writes start with onSend and continue with onWrite, sending one slot's capacity per call up to
 * the model's slot count and then calling finish.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CapacityReporter extends AbstractTerminalCommand {
   private final CapacityModel capacityModel;
   private int currentChannel;
   private int currentSlot;
   private int slotCount;
   private final List sentSlots = new ArrayList();

   public CapacityReporter(String name, Context node, Binding config, CapacityModel capacityModel) {
      super(name, node, config);
      if (capacityModel == null) {
         throw new NullPointerException();
      } else {
         this.capacityModel = capacityModel;
      }
   }

   public void onReceive(Transaction command) {
      this.setStateCode(2);
      this.currentChannel = 0;
      this.sentSlots.clear();
      this.sendHeader(command);
   }

   public void onRead(Transaction command) {
      this.sendHeader(command);
   }

   private void sendHeader(Transaction command) {
      // The request carries currentChannel, which is 0 on the first read and afterwards the
      // channel of the last value received.
      IntegerObject message = new IntegerObject(this.getReadKey(), 446, this.currentChannel);
      command.add(message);
   }

   public void onSend(Transaction command) {
      this.slotCount = this.capacityModel.getSlotCount();
      this.currentSlot = 1;
      this.sendSlot(command);
   }

   public void onWrite(Transaction command) {
      this.currentSlot++;
      this.sendSlot(command);
   }

   private void sendSlot(Transaction command) {
      // Example: with slotCount 2, onSend sends slot 1, onWrite sends slot 2 and the next onWrite
      // finishes; with slotCount 0, onSend finishes at once.
      if (this.currentSlot > this.slotCount) {
         this.finish();
      } else {
         assert this.currentSlot > 0;

         // Slots are numbered from 1, but the model is indexed from 0.
         int capacity = this.capacityModel.getCapacity(this.currentSlot - 1);
         IntegerObject message = new IntegerObject(this.getWriteKey(), 446, this.currentSlot);
         message.setValue(capacity);
         command.add(message);
      }
   }

   public void onValues(Object[] values) {
      // The channel comes from the value's attribute index and is one-based, so channel 3 writes
      // model index 2.
      int channel = ((ProtocolObject)values[0]).getAttributes().getIndex();
      int index = channel - 1;
      int capacity = ((IntegerObject)values[0]).getValue();

      try {
         this.capacityModel.setCapacity(index, capacity);
      } catch (Exception e) {
         int clamped = this.clampCapacity(capacity);
         this.capacityModel.setCapacity(index, clamped);
         this.logChange("Channel " + channel + " capacity size",

            capacity + "",

            clamped + "");
      }

      this.currentChannel = channel;
   }

   private int clampCapacity(int capacity) {
      int max = this.capacityModel.getMaxCapacity();
      int clamped = Math.min(Math.max(capacity, 0), max);
      return clamped;
   }

   @Override
   public void onReset() {
      super.onReset();
   }
}
