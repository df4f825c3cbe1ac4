package unnamed;

/**
 * One alarm I/O port as the terminal reports it: its description (object 80, at most 32
 * characters) and its current condition (object 84).
 */
public class TributaryRecord implements ListItem {
    private static final int MAX_NAME_LENGTH = 32;
    private String name = "";
    private RowValue value = RowValue.DEFAULT;

    public String getName() {
        return name;
    }

    /**
     * Throws IllegalArgumentException for a name longer than 32 characters.
     */
    public void setName(String name) {
        Preconditions.checkNotNull(name);
        if (name.length() > MAX_NAME_LENGTH) {
            throw new IllegalArgumentException("Name longer than " + MAX_NAME_LENGTH + " characters");
        }
        this.name = name;
    }

    public RowValue getValue() {
        return value;
    }

    public void setValue(RowValue value) {
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    public boolean equals(Object o) {
        if (!(o instanceof TributaryRecord)) {
            return false;
        }
        TributaryRecord other = (TributaryRecord) o;
        return name.equals(other.name) && value == other.value;
    }

    public int hashCode() {
        return name.hashCode() * 31 + value.getCode();
    }
}
