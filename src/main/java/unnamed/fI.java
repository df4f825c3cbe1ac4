package unnamed;

/**
 * Coded constants with values 0 to 2, retrieved by value through forIndex.
 */
public class fI extends CodedEnum
{
    private fI(String name, int value)
    {
        super(name, value);
    }
    
    public static fI forIndex(int index)
    {
        // The Class object is resolved once and cached in tabPlacementClass.
        return (fI)lookup(tabPlacementClass == null ? (tabPlacementClass = classForName("fI")) : tabPlacementClass, index);
    }
    
    public static final fI AUTO  = new fI("Auto", 0);
    public static final fI MDI_X = new fI("MdiX", 1);
    public static final fI MDI   = new fI("Mdi", 2);


    public static Class tabPlacementClass;
    
    public static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
