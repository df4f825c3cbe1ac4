/*
 * An immutable key made of a required name and an optional data object; two keys are equal when
 * both their names and their data are equal.
 */
package unnamed;

public class ScreenIdentifier {

    private final String name;
    private final Object data;

    public ScreenIdentifier(String s) {
        this(s, null);
    }

    /**
     * A null name is rejected here, so equals and hashCode can call methods on the name without a
     * check.
     */
    public ScreenIdentifier(String s, Object obj) {
        if (s == null) {
            throw new NullPointerException();
        } else {
            name = s;
            data = obj;
            return;
        }
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    public String toString() {
        return (new StringBuffer()).append("ScreenIdentifier[").append(name).append(";").append(data).append("]").toString();
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ScreenIdentifier))
            return false;
        ScreenIdentifier other = (ScreenIdentifier) obj;
        if (data != null ? !data.equals(other.data) : other.data != null)
            return false;
        if (!name.equals(other.name))
            return false;
        else
            return true;
    }

    /**
     * Multiplies the name hash by 29 and adds the data hash (0 for null data), matching equals,
     * which compares both.
     */
    public int hashCode() {
        return 29 * name.hashCode() + (data == null ? 0 : data.hashCode());
    }
}
