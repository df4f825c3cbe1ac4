/*
 * Coded enumeration of four priorities, coded from 3 for High down to 0 for Low. fromValue
 * resolves a code to its constant through CodedEnum.forCode.
 */
package unnamed;

public class Priority extends CodedEnum {

    public static final Priority HIGH = new Priority("High", 3);
    public static final Priority MEDIUM_HIGH = new Priority("Medium High", 2);
    public static final Priority MEDIUM_LOW = new Priority("Medium Low", 1);
    public static final Priority LOW = new Priority("Low", 0);

    public Priority(final String s, final int i) {
        super(s, i);
    }

    public static Priority fromValue(final int v) {
        return (Priority) forCode(Priority.class, v);
    }

}
