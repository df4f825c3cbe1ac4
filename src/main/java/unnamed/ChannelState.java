/*
 * Pairs an alarm entry with a current and a committed state, so callers can see whether the state
 * changed since the last commit. Instances sort by the wrapped entry.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class ChannelState implements Comparable {
   private final AlarmEntry source;
   private int state;
   private int savedState;

   public ChannelState(AlarmEntry source) {
      this.state = 0;
      this.savedState = 0;
      if (source == null) {
         throw new NullPointerException();
      } else {
         this.source = source;
         // Starts committed at 0, so hasChanged is false until setState gives another value.
         this.setState(0);
         this.commit();
      }
   }

   public AlarmEntry getSource() {
      return this.source;
   }

   public EventOID getEventId() {
      return this.source.getEventId();
   }

   public int getSlot() {
      return this.source.getCode();
   }

   public String getLabel() {
      return this.source.getName();
   }

   public AlarmSeverity getDescriptor() {
      return this.source.getSeverity();
   }

   public void setState(int state) {
      this.state = state;
   }

   public boolean isActive() {
      // Only bit 0 counts: state 3 is active, state 2 is not.
      return (this.state & 1) == 1;
   }

   public boolean hasChanged() {
      return this.state != this.savedState;
   }

   public void commit() {
      this.savedState = this.state;
   }

   public String toString() {
      return super.toString() + " [ " + this.source + " " + this.savedState + " " + this.state + " ]";
   }

   @Override
   public int compareTo(Object o) {
      // Comparing with anything other than a ChannelState throws ClassCastException.
      return this.source.compareTo(((ChannelState)o).source);
   }
}
