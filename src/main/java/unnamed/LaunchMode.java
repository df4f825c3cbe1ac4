/*
 * Fixed set of three launch modes, ordered by the order in which they are created; each one takes
 * the next ordinal from a static counter, and compareTo subtracts ordinals.
 */
package unnamed;

public final class LaunchMode implements Comparable
{
	public final static LaunchMode newLaunch = 
		new LaunchMode("launchNew");
	public final static LaunchMode iduLaunch = 
		new LaunchMode("launchIdu");
	public final static LaunchMode recentLaunch = 
		new LaunchMode("launchRecent");
	      
    /**
     * Static fields initialize in textual order, so the three constants are built while this is
     * still 0 and get ordinals 0, 1 and 2; only then is the counter set to 1.
     */
    private static int nextOrdinal = 1; 

    private final String label;
    private final int ordinal; 

    private LaunchMode(String label)
    {
        this.label = label;
        ordinal = nextOrdinal++;
    }
    
    public String toString()
    {
        return label;
    }
    
    /**
     * Anything that is not a LaunchMode makes this return 1.
     */
    public int compareTo(Object o)
    {
        if (!(o instanceof LaunchMode))
            return 1;
        LaunchMode mode = (LaunchMode)o;
        return this.ordinal - mode.ordinal;
    }
}
