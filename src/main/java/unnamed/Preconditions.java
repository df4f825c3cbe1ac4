package unnamed;

import java.util.Arrays;

/**
 * Argument and state checks. The null checks throw NullPointerException, the argument checks
 * IllegalArgumentException and checkState IllegalStateException.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Every value must be non-null. A single array argument is checked element by element.
     */
    public static void checkNotNull(Object... values) {
        nonNull(values);
    }

    /**
     * The array must be non-null; its elements must be non-null too unless nullsAllowed.
     */
    public static void checkNotNull(Object[] array, boolean nullsAllowed) {
        checkArray(array, nullsAllowed);
    }

    public static void requireNonNull(Object... values) {
        nonNull(values);
    }

    public static void notNull(Object... values) {
        nonNull(values);
    }

    public static void require(Object... values) {
        nonNull(values);
    }

    public static void check(Object... values) {
        nonNull(values);
    }

    public static void check(boolean condition) {
        checkTrue(condition);
    }

    public static void checkAll(Object... values) {
        nonNull(values);
    }

    public static void checkAllNotNull(Object... values) {
        nonNull(values);
    }

    public static void requireAll(Object... values) {
        nonNull(values);
    }

    public static void requireAllNonNull(Object... values) {
        nonNull(values);
    }

    public static void checkArgs(Object... values) {
        nonNull(values);
    }

    public static void checkBothNotNull(Object first, Object second) {
        nonNull(new Object[] { first, second });
    }

    public static void requireBothNonNull(Object first, Object second) {
        nonNull(new Object[] { first, second });
    }

    /** Both the condition and the mode it applies to are required. */
    public static void checkCompatible(Object condition, Object mode) {
        nonNull(new Object[] { condition, mode });
    }

    public static void assertNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * The array must be non-null; its elements must be non-null too unless nullsAllowed.
     */
    public static void checkArray(Object[] array, boolean nullsAllowed) {
        if (array == null) {
            throw new NullPointerException("Array is null");
        }
        if (!nullsAllowed) {
            nonNull(array);
        }
    }

    public static void checkTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void isTrue(boolean condition) {
        checkTrue(condition);
    }

    public static void requireFalse(boolean condition) {
        checkTrue(!condition);
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotLessThan(int value, int minimum) {
        if (value < minimum) {
            throw new IllegalArgumentException(value + " is less than " + minimum);
        }
    }

    /**
     * Marks a branch that should not be reached. Trips an assertion when assertions are enabled
     * and otherwise returns, so callers keep a fallback after it.
     */
    public static void fail() {
        assert false : "Unexpected branch reached";
    }

    /**
     * As fail(), with the message given to the assertion.
     */
    public static void fail(String message) {
        assert false : message;
    }

    /** Null-safe equality. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True when the state is not the expected one. */
    public static boolean differs(boolean state, boolean expected) {
        return state != expected;
    }

    public static boolean arraysEqual(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }

    private static void nonNull(Object[] values) {
        if (values == null) {
            throw new NullPointerException();
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                throw new NullPointerException("Argument " + (i + 1) + " is null");
            }
        }
    }
}
