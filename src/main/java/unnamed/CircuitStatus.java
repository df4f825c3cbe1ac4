/*
 * Fixed set of circuit status constants, each with a display name and a code from 1 to 9. The
 * private constructor keeps callers from creating others, and fromValue maps a code back to its
 * constant.
 */
package unnamed;

public class CircuitStatus extends CodedEnum {
   public static final CircuitStatus CHECKING = new CircuitStatus("Checking", 1);
   public static final CircuitStatus OK = new CircuitStatus("OK", 2);
   public static final CircuitStatus IGNORED = new CircuitStatus("Ignored", 3);
   public static final CircuitStatus DUPLICATED = new CircuitStatus("Duplicated", 4);
   public static final CircuitStatus OUT_OF_TIME_SLOTS = new CircuitStatus("Out of Time Slots", 5);
   public static final CircuitStatus OUT_OF_PORTS = new CircuitStatus("Out of Ports", 6);
   public static final CircuitStatus GENERAL_ERROR = new CircuitStatus("General Error", 7);
   public static final CircuitStatus AUTOMATIC = new CircuitStatus("Automatic", 8);
   public static final CircuitStatus LOCKED = new CircuitStatus("Locked", 9);

   private CircuitStatus(String name, int value) {
      super(name, value);
   }

   /**
    * Returns the constant with this value, using the lookup in CodedEnum.
    */
   public static CircuitStatus fromValue(int value) {
      return (CircuitStatus)forCode(CircuitStatus.class, value);
   }
}
