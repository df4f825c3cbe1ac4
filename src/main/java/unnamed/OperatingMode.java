/*
 * Coded enumeration of two operating modes, provision (code 1) and third party (code 2). fromCode
 * looks up a code through CodedEnum.forCode and casts the result.
 */
package unnamed;

public class OperatingMode extends CodedEnum {
    public static final OperatingMode PROVISION_MODE = new OperatingMode("ProVision Mode", 1);
    public static final OperatingMode THIRD_PARTY_MODE = new OperatingMode("Third Party Mode", 2);

    public OperatingMode(String name, int code) {
        super(name, code);
    }

    public static OperatingMode fromCode(int code) {
        return ((OperatingMode) forCode(OperatingMode.class, code));
    }

}
