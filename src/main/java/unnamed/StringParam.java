package unnamed;

/**
 * An element named by a plain string, such as "terminal", "unknown" or "odu3". Two params are
 * equal when their strings are.
 */
public class StringParam implements Element2 {
    private final String value;

    public StringParam(String value) {
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    public String getString() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof StringParam && value.equals(((StringParam) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
