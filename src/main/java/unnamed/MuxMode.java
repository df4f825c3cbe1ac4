/*
 * Coded enumeration of four MUX modes with codes 0 to 3. fromValue looks a mode up by its code
 * through forCode, and isCompatible pairs modes.
 */
package unnamed;

public class MuxMode extends CodedEnum {
   public static final MibDecoder MUX_MODE_TYPE = new MibDecoder("MUX mode",
                                                                 MuxMode.class);
   public static final MuxMode NONE = new MuxMode("None", 0);
   public static final MuxMode DS3 = new MuxMode("3xE3/DS3", 1);
   public static final MuxMode E13_M13 = new MuxMode("E13/M13 Multiplexer", 2);
   public static final MuxMode E3_UNCHANNELIZED = new MuxMode("E3 Unchannelized", 3);

   private MuxMode(String name, int code) {
      super(name, code);
   }

   public static MuxMode fromValue(int value) {
      return (MuxMode) forCode(MuxMode.class, value);
   }

   public boolean isCompatible(MuxMode mode) {
      // The relation is symmetric: a mode matches itself, and NONE and DS3 match each other;
      // E13_M13 with E3_UNCHANNELIZED gives false.
      return equals(mode) || (this == NONE && mode == DS3)
             || (this == DS3 && mode == NONE);
   }

}
