/*
 * Supplies a fixed list of nineteen switch statistics entries, each a shared static FileEntry that
 * holds a position, a title and a multi-line description. The constructor fills a per-instance
 * array with those same entry objects in declaration order, and getEntries hands that array out.
 * getCount reports a fixed number that is not derived from the array.
 */
package unnamed;

/**
 * The switch statistics entries.
 */
public class SwitchStats implements EntryCollection{

    /**
     * Sized for the nineteen slots 0 to 18 that initStats fills; a new entry needs both a larger
     * array and a line there.
     */
    private final FileEntry stats[] = new FileEntry[ 19 ];
    
    
    /**
     * The first argument runs from 1 to 19 through the constants, one above the entry's slot in
     * stats; every entry passes 8 and false.
     */
    public final static FileEntry inBadOctets = new FileEntry(1,8,
            "Switch Stats In Bad Octets",
            "Total data octets received in frames with a\n \tinvalid FCS.",
            false);
	/**
	 * Undersized and fragments both cover frames under 64 octets and differ only by FCS: a valid
	 * FCS counts in undersized, an invalid one in fragments.
	 */
	public final static FileEntry inUndersizedFrames = new FileEntry(2,8, 
            "Switch Stats Undersized Frames",
            "Total frames received with a length of less\n \tthan 64 octets buts with a valid FCS.",
            false);
	public final static FileEntry inFragments = new FileEntry(3,8, 
            "Switch Stats In Fragments",
            "Total frames received with a length of less\n \tthan 64 octets and an invalid FCS.",
            false);
	/**
	 * Received size buckets are 64 exactly, 65-127, 128-255, 256-511, 512-1023 and 1024 to
	 * MaxSize; for example, a 100-octet frame counts in in127Octets.
	 */
	public final static FileEntry in64Octets = new FileEntry(4,8,  
            "Switch Stats In 64 Octets",
            "Total frames received with a length of exactly\n \t64 octets, including those with errors.",
            false);
	public final static FileEntry in127Octets = new FileEntry(5,8, 
            "Switch Stats In 127 Octets",
            "Total frames received with a length of between\n \t65 and 127 octets inclusive, including those with\n \terrors.",
            false);
	public final static FileEntry in255Octets = new FileEntry(6,8, 
            "Switch Stats In 255 Octets",
            "Total frames received with a length of between\n \t128 and 255 octets inclusive, including those with\n \terrors.",
            false);
	public final static FileEntry in511Octets = new FileEntry(7,8, 
            "Switch Stats In 511 Octets",
            "Total frames received with a length of between\n \t256 and 511 octets inclusive, including those with\n \terrors.",
            false);
	public final static FileEntry in1023Octets = new FileEntry(8,8, 
            "Switch Stats In 1023 Octets",
            "Total frames received with a length of between\n \t512 and 1023 octets inclusive, including those with\n \terrors.",
            false);
	public final static FileEntry inMaxsizeOctets = new FileEntry(9,8,
            "Switch Stats In Maxsize Octets",
            "Total frames received with a length of between\n \t1024 and MaxSize octets inclusive, including those\n \twith errors.",
            false);
	/**
	 * Jabber pairs with inMaxsizeOctets: MaxSize is the upper bound there and the lower bound
	 * here.
	 */
	public final static FileEntry inJabber = new FileEntry(10,8, 
            "Switch Stats In Jabber",
            "Total frames received with a length of more\n \tthan MaxSize octets but with an invalid FCS.",
            false);
	public final static FileEntry inFiltered = new FileEntry(11,8, 
            "Switch Stats In Filtered",
            "If 802.1Q is disabled on this port: Total valid\n \tframes received that are not forwarded to the\n \tdestination port. Valid frames discarded due to a\n \tlack of buffer space are not included.\n \t\n \tIf 802.1Q is enabled on this port: Total valid\n \tframes received (tagged or untagged) that were\n \tdiscarded due to a unknown VID(i.e., the frame's\n \tVID was not in the VTU.",
            false);
	public final static FileEntry outFcsErrored = new FileEntry(12,8, 
            "Switch Stats Out FCS Errored",
            "Total frames transimitted with an invalid FCS.",
            false);
	/**
	 * The transmit buckets mirror the receive ones, except that the top bucket is bounded at 1522
	 * octets rather than MaxSize.
	 */
	public final static FileEntry out64Octets = new FileEntry(13,8,
            "Switch Stats Out 64 Octets",
            "The total number of frames transmitted with a\n \tlength of exactly 64 octets, including those\n \twith errors.",
            false);
	public final static FileEntry out127Octets = new FileEntry(14,8,
            "Switch Stats Out 127 Octets",
            "The total number of frames transmitted with a\n \tlength of between 65 and 127 octets inclusive,\n \tincluding those with errors.",
            false);
	public final static FileEntry out255Octets = new FileEntry(15,8,
            "Switch Stats Out 255 Octets",
            "The total number of frames transmitted with a\n \tlength of between 128 and 255 octets inclusive,\n \tincluding those with errors.",
            false);
	public final static FileEntry out511Octets = new FileEntry(16,8,
            "Switch Stats Out 511 Octets",
            "The total number of frames transmitted with a\n \tlength of between 256 and 511 octets inclusive,\n \tincluding those with errors.",
            false);
	public final static FileEntry out1023Octets = new FileEntry(17,8,
            "Switch Stats Out 1023 Octets",
            "The total number of frames transmitted with a\n \tlength of between 512 and 1023 octets inclusive,\n \tincluding those with errors.",
            false);
	public final static FileEntry outMaxOctets = new FileEntry(18,8,
            "Switch Stats Out Max Octets",
            "Total frames transmitted with a length of between\n \t1024 and 1522 octets inclusive, including those\n \twith errors.",
            false);
	/**
	 * The only entry not tied to a frame size or an FCS state.
	 */
	public final static FileEntry collisions = new FileEntry(19,8,
            "Switch Stats Collisions",
            "Total number of collisions during the frame transmission.",
            false);

    public SwitchStats(){
       initStats();
    }
    
    /**
     * Returns this instance's own array, so a write into it changes what later callers on this
     * instance see; the entry objects themselves are static and shared by all instances.
     */
    public FileEntry[] getEntries() {
        return stats;
    }
    public int getCount(){
        // A fixed value, independent of stats.length; it does not change when entries are added.
        final int numEntries = 152;
        return numEntries;
    }

    private void initStats(){
            // The order here is the order getEntries returns, and each slot is one less than the
            // entry's first constructor argument.
            stats[ 0 ] = inBadOctets; 
            stats[ 1 ] = inUndersizedFrames;
            stats[ 2 ] = inFragments;
            stats[ 3 ] = in64Octets;
            stats[ 4 ] = in127Octets;
            stats[ 5 ] = in255Octets;
            stats[ 6 ] = in511Octets;
            stats[ 7 ] = in1023Octets; 
            stats[ 8 ] = inMaxsizeOctets;
            stats[ 9 ] = inJabber; 
            stats[ 10 ] = inFiltered;
            stats[ 11 ] = outFcsErrored;
            stats[ 12 ] = out64Octets;
            stats[ 13 ] = out127Octets;
            stats[ 14 ] = out255Octets;
            stats[ 15 ] = out511Octets;
            stats[ 16 ] = out1023Octets;
            stats[ 17 ] = outMaxOctets;
            stats[ 18 ] = collisions;
    }
}
