/*
 * Port setting as a coded enum with AUTO (0), MDI_X (1), MDI (2) and DEFAULT equal to AUTO;
 * forIndex maps a code to its constant through forCode, using this class's Class object, loaded by
 * name once and cached.
 */
package unnamed;

public class TabPlacement extends CodedEnum
{
    private TabPlacement(String name, int value)
    {
        super(name, value);
    }
    
    public static TabPlacement forIndex(int index)
    {
        // The Class is looked up on the first call and kept in tabPlacementClass; for example
        // forIndex(1) returns MDI_X.
        return (TabPlacement)forCode(tabPlacementClass == null ? (tabPlacementClass = classForName("unnamed.TabPlacement")) : tabPlacementClass, index);
    }
    
    public static final TabPlacement AUTO  = new TabPlacement("Auto", 0);
    public static final TabPlacement MDI_X = new TabPlacement("MdiX", 1);
    public static final TabPlacement MDI   = new TabPlacement("Mdi", 2);
    /** The setting a port starts with. */
    public static final TabPlacement DEFAULT = AUTO;


    public static Class tabPlacementClass;
    
    public static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError that
            // keeps it as the cause, so callers need no try block.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
