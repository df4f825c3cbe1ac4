/*
 * Fixed set of cable types, each a display name and a numeric code; fromCode looks up the
 * CableType for a code through CodedEnum.forCode and casts the result.
 */
package unnamed;

public class CableType extends CodedEnum {
   public static final CableType UNKNOWN = new CableType("Unknown", 0);
   public static final CableType ELECTRICAL_1 = new CableType("Electrical", 1);
   /**
    * The three electrical constants share one name and differ only by code.
    */
   public static final CableType ELECTRICAL_2 = new CableType("Electrical", 2);
   public static final CableType ELECTRICAL_3 = new CableType("Electrical", 3);
   public static final CableType OPTICAL_LX = new CableType("Optical-LX", 4);
   public static final CableType OPTICAL_LH = new CableType("Optical-LH", 5);

   public CableType(String name, int code) {
      super(name, code);
   }

   public static CableType fromCode(int code) {
      return (CableType)forCode(CableType.class, code);
   }
}
