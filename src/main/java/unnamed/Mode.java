package unnamed;

/**
 * The clock source mode: NONE when no source is locked (automatic), NCC or NPC for the module
 * providing the clock. UNKNOWN stands for a code the terminal sent that is not known here.
 */
public class Mode extends CodedEnum {

    public static final Mode NONE = new Mode("None", 0);
    public static final Mode NCC = new Mode("NCC", 1);
    public static final Mode NPC = new Mode("NPC", 2);
    public static final Mode UNKNOWN = new Mode("Unknown", -1);

    private Mode(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static Mode fromValue(int code) {
        return (Mode) forCode(Mode.class, code);
    }
}
