package unnamed;

/**
 * Which configuration of an element a PortContext addresses: FORWARD the active one, REVERSE the
 * inactive one. Its code takes bits 0 to 7 of the context bits.
 */
public class Direction extends CodedEnum {
    public static final Direction FORWARD = new Direction("Active", 0);
    public static final Direction REVERSE = new Direction("Inactive", 1);

    private Direction(String name, int code) {
        super(name, code);
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static Direction fromCode(int bits) {
        return (Direction) forCode(Direction.class, bits & 0xff);
    }

    public int toBits() {
        return getCode();
    }
}
