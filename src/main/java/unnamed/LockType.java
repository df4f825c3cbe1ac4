/*
 * Type-safe enumeration of lock and loopback kinds: a fixed set of shared instances, each carrying
 * the text that toString returns.
 */
package unnamed;

public class LockType
{
	public static final LockType PROT_TX_ONLINE_LOCK = new LockType("ProtTxOnlineLock");
	
	public static final LockType PROT_RX_ONLINE_LOCK = new LockType("ProtRxOnlineLock");
	
	public static final LockType RING_EAST_LOCK = new LockType("RingEastLock");
	
	public static final LockType RING_WEST_LOCK = new LockType("RingWestLock");

	public static final LockType TRIB_LOOPBACK = new LockType("TribLoopback");

	public static final LockType PROT_RX_SOURCE_LOCK = new LockType("ProtRxSourceLock");

	private final String description;

	/**
	 * Private, so the six constants above are the only instances, which lets them be compared by
	 * reference.
	 */
	private LockType(String description)
	{
		this.description = description;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return description;
	}
}
