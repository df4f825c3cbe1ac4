/*
 * Defines four port states coded 0 to 3 on top of CodedEnum, each pairing a display name with its
 * code, plus NONE as another name for DISABLED.
 */
package unnamed;

public class PortState extends CodedEnum {
   public static final PortState DISABLED = new PortState(
         "Disabled", 0);
   public static final PortState BLOCKING_LISTENING = new PortState(
         "Blocking Listening", 1);
   public static final PortState LEARNING = new PortState(
         "Learning", 2);
   public static final PortState FORWARDING = new PortState(
         "Forwarding", 3);
   /** No admin status set: the disabled state. */
   public static final PortState NONE = DISABLED;

   public PortState(String name, int ordinal) {
      super(name, ordinal);
   }

   /**
    * Passes this class and the code to forCode and casts whatever it returns to PortState.
    */
   public static PortState fromIndex(int index) {
      return (PortState) forCode(PortState.class,
            index);
   }
}
