/*
 * A fixed set of level values paired with a wide flag, reached through of. Any non-wide request
 * maps to NONE, and wide requests for 5, 6 or 8 map to the shared constants. Equality and hashing
 * use both fields.
 */
package unnamed;

public final class Level {
    private int value = 0;
    private boolean wide = false;

    public static final Level NONE = new Level(0, false);

    public static final Level FIVE = new Level(5, true);
    public static final Level SIX = new Level(6, true);
    public static final Level EIGHT= new Level(8, true);

    private Level(int value, boolean wide) {
        // Values above 16 are rejected; all the constants pass.
        if (value > 16) {
            throw new InvalidLevelException();
        }
        this.value = value;
        this.wide = wide;
    }

    public int getValue() {
        return value;
    }

    public boolean isWide() {
        return wide;
    }

    /**
     * Example: of(3, false) returns NONE, of(6, true) returns SIX and of(7, true) throws
     * IllegalArgumentException.
     */
    public static Level of(int value, boolean wide) {
        if (!wide) return NONE;
        if (value == 8) return EIGHT;
        if (value == 6) return SIX;
        if (value == 5) return FIVE;
        throw new IllegalArgumentException();
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Level)) return false;
        final Level level = (Level) obj;
        if (wide != level.wide) return false;
        if (value != level.value) return false;
        return true;
    }

    /**
     * FIVE hashes to 29 * 5 + 1 = 146 and NONE to 0.
     */
    public int hashCode() {
        return (29 * value + (wide ? 1 : 0));
    }
}
