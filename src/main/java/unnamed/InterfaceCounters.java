/*
 * Provides nine fixed interface counter entries as an EntryCollection. The FileEntry constants are
 * static and shared by every instance. Each constructor call fills its own nine-slot array with
 * those constants in id order. getEntries hands out that array directly rather than a copy.
 */
package unnamed;

/**
 * This implementation of EntryCollection uses an array of FileEntry objects to 
 * represent the various interface counters
 */
public class InterfaceCounters implements EntryCollection
{
	/**
	 * Sized to the nine constants below, and initCounters fills every slot.
	 */
	private final FileEntry[] counters = new FileEntry[9];
	
	//Counter definitions
	public static final FileEntry inUcastPkts 		  = 	new FileEntry(1,8,	"If In Ucast Pkts",	"The number of packets, delivered by this sub-layer to\n" +
																																												  " \ta higher (sub-)layer, which were not addressed to a\n" +
																																												  " \tmulticast or broadcast address at this sub-layer.",true);
																																												  
																																												 
	/**
	 * The first FileEntry argument runs from 1 to 9 across the constants, and the second is 8 for
	 * all of them. The description strings keep their line breaks and tab indents as part of the
	 * text.
	 */
	public static final FileEntry inBroadcastPkts       = 	new FileEntry(2,8,	"If In Broadcast Pkts",	"The number of packets, delivered by this sub-layer to\n" +
																																														" \ta higher (sub-)layer, which were addressed to a\n" +
																																														" \tbroadcast address at this sub-layer.",false);
																																														
	public static final FileEntry inMulticastPkts			= 	new FileEntry(3,8,	"If In Multicast Pkts",	"The number of packets, delivered by this sub-layer to\n" +
																																														" \ta higher (sub-)layer, which were addressed to a\n" +
																																														" \tmulticast address at this sub-layer.  For a MAC layer\n" +
																																														" \tprotocol, this includes both Group and Functional\n" +
																																														" \taddresses.",false);
																																														 
	public static final FileEntry hcInOctets				= 	new FileEntry(4,8,	"If HC In Octets",			"The total number of octets received on the interface,\n" +
																																														" \tincluding framing characters.",false);
																																														
	public static final FileEntry inDiscardPkts		=		new FileEntry(5,8,	"If In Discard Pkts",		"The number of inbound packets which were chosen to be\n" +
																																														" \tdiscarded even though no errors had been detected to\n" +
																																														" \tprevent their being deliverable to a higher-layer\n" +
																																														" \tprotocol.",false);
																																														
	/**
	 * Like inUcastPkts, this is one of only two entries whose last argument is true; the other
	 * seven pass false.
	 */
	public static final FileEntry outUcastPkts			=		new FileEntry(6,8,	"If Out Ucast Pkts",		"The total number of packets that higher-level\n" +
																																														" \tprotocols requested be transmitted, and which were not\n" +
																																														" \taddressed to a multicast or broadcast address at this\n" +
																																														" \tsub-layer, including those that were discarded or not\n" +
																																														" \tsent.",true);
																																														
	public static final FileEntry outBroadcastPkts	=			new FileEntry(7,8,	"If Out Broadcast Pkts",	"The total number of packets that higher-level\n" +
																																														" \tprotocols requested be transmitted, and which were\n" +
																																														" \taddressed to a broadcast address at this sub-layer,\n" +
																																														" \tincluding those that were discarded or not sent.",false);
																																														
	public static final FileEntry outMulticastPkts  =				new FileEntry(8,8,	"If Out Multicast Pkts",	"The total number of packets that higher-level\n" +
																																														" \tprotocols requested be transmitted, and which were\n" +
																																														" \taddressed to a multicast address at this sub-layer,\n" +
																																														" \tincluding those that were discarded or not sent.  For\n" +
																																														" \ta MAC layer protocol, this includes both Group and\n" +
																																														" \tFunctional addresses.",false);
																																														
	public static final FileEntry hcOutOctets				=				new FileEntry(9,8,	"If HC Out Octets",			"The total number of octets transmitted out of the\n" +
																																														" \tinterface, including framing characters.",false);

	
	public InterfaceCounters()
	{
		initCounters();	
	}
	
	/**
	 * Returns the internal array itself, so writing into it changes what later callers of this
	 * instance see.
	 */
	public FileEntry[] getEntries()
	{
		return counters;
	}
	
	public int getCount()
	{
		// Returns 0 whatever the array holds.
		return 0;
	}
	
	private void initCounters()
	{
		// Slot i holds the entry whose id is i+1, and this order is the order getEntries returns.
		counters[0] = inUcastPkts;
		counters[1] = inBroadcastPkts;
		counters[2] = inMulticastPkts;
		counters[3] = hcInOctets;
		counters[4] = inDiscardPkts;
		counters[5] = outUcastPkts;
		counters[6] = outBroadcastPkts;
		counters[7] = outMulticastPkts;
		counters[8] = hcOutOctets;
	}
}
