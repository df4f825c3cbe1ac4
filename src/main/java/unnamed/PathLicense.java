/*
 * Immutable value pairing a CircuitRate with a Device2, both required non-null. Equality and hash
 * use both parts, and DEFAULT pairs the two UNKNOWN constants.
 */
package unnamed;

public class PathLicense
{

    public PathLicense(CircuitRate circuitRate, Device2 device)
    {
        // Rejecting a null part here lets toString, equals and hashCode dereference both fields
        // without checks.
        if(circuitRate == null || device == null)
        {
            throw new NullPointerException();
        } else
        {
            type = circuitRate;
            level = device;
            return;
        }
    }

    public CircuitRate getType()
    {
        return type;
    }

    public Device2 getLevel()
    {
        return level;
    }

    public String toString()
    {
        return (new StringBuilder("PathLicense[")).append(type.getName2()).append("; ").append(level.getDisplayName()).append("]").toString();
    }

    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(!(o instanceof PathLicense))
            return false;
        PathLicense that = (PathLicense)o;
        if(!type.equals(that.type))
            return false;
        if(!level.equals(that.level))
            return false;
        return true;
    }

    public int hashCode()
    {
        int result = type.hashCode();
        result = 29 * result + level.hashCode();
        return result;
    }

    public static final PathLicense DEFAULT;
    private final CircuitRate type;
    private final Device2 level;

    static 
    {
        DEFAULT = new PathLicense(CircuitRate.UNKNOWN, Device2.UNKNOWN);
    }
}
