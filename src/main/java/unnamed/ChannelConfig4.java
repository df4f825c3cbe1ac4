/*
 * Holds one channel's mutable settings and counters. The full constructor and the setters for
 * protocol, speed, framing and mode reject null, and only the rx and tx count setters reject
 * negative values. equals and hashCode both cover all eleven fields. clone rebuilds the object
 * through the full constructor, so later setter calls on either instance do not affect the other.
 */
package unnamed;

/**
 * Type-safe data struct for line specific protocol data.
 */
public final class ChannelConfig4 implements Cloneable {

	// mutable fields
	private int id;
	private boolean enabled;
	private boolean locked;
	private DuplexMode protocol;
	private MediaType speed;
	private TabPlacement framing;
	private long rxCount;
	private long txCount;
	private long errorCount;
	private long dropCount;
	private CableType mode;


	public ChannelConfig4() {
		// The default channel has id 0, is disabled and unlocked, has zero counters, uses the
		// DEFAULT enum values and uses ELECTRICAL_2 as its cable mode.
		this(0, false, false, DuplexMode.DEFAULT, MediaType.DEFAULT, TabPlacement.DEFAULT, 0, 0, 0, 0, CableType.ELECTRICAL_2);
	}


	public ChannelConfig4(int id, boolean enabled, boolean locked, DuplexMode linkProtocol, MediaType linkSpeed, TabPlacement framingMode,
	  long rxCount, long txCount, long errorCount, long dropCount, CableType mode) {
		// Checks the four object fields before anything is assigned, so a null argument leaves no
		// half-built instance; the counters are stored as given, even if negative.
		Preconditions.requireNonNull(linkProtocol, linkSpeed, framingMode, mode);
		this.id = id;
		this.enabled = enabled;
		this.locked = locked;
		this.protocol = linkProtocol;
		this.speed = linkSpeed;
		this.framing = framingMode;
		this.rxCount = rxCount;
		this.txCount = txCount;
		this.errorCount = errorCount;
		this.dropCount = dropCount;
		this.mode = mode;
	}


	public void setId(int id) {
		this.id = id;
	}


	public boolean isEnabled() {
		return enabled;
	}


	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	public boolean isLocked() {
		return locked;
	}


	public void setLocked(boolean locked) {
		this.locked = locked;
	}


	public DuplexMode getProtocol() {
		return protocol;
	}


	public void setProtocol(DuplexMode linkProtocol) {
		if (linkProtocol == null) {
            throw new NullPointerException();
        }
        this.protocol = linkProtocol;
	}


	public MediaType getSpeed() {
		return speed;
	}


	public void setSpeed(MediaType linkSpeed) {
		if (linkSpeed == null) {
            throw new NullPointerException();
        }
        this.speed = linkSpeed;
	}


	public void setFraming(TabPlacement framingMode) {
		if (framingMode == null) {
            throw new NullPointerException();
        }
        this.framing = framingMode;
	}


	public long getRxCount() {
		return rxCount;
	}


	public void setRxCount(long rxCount) {
		// Zero is accepted; only values of -1 or below throw.
		if (rxCount < 0) {
			throw new InvalidLevelException("Value Must be not be < 0");
		}
		this.rxCount = rxCount;
	}


	public long getTxCount() {
		return txCount;
	}


	public void setTxCount(long txCount) {
		if (txCount < 0) {
			throw new InvalidLevelException("Value Must be not be < 0");
		}
		this.txCount = txCount;
	}


	/**
	 * Unlike the rx and tx counts, the error and drop counts accept any value, including
	 * negatives.
	 */
	public void setErrorCount(long errors) {
		this.errorCount = errors;
	}


	public void setDropCount(long drops) {
		this.dropCount = drops;
	}


	public CableType getMode() {
		return mode;
	}


	public void setMode(CableType mode) {
		// The same null rule as the other object setters, here applied through Preconditions.
		Preconditions.requireNonNull(mode);
		this.mode = mode;
	}


	public boolean equals(Object o) {
		// The instanceof test also returns false for null, so the casts and field reads below only
		// ever see a ChannelConfig4.
		if (o instanceof ChannelConfig4 == false) {
			return false;
		}
		else if (this == o) {
			return true;
		}
		else {
			ChannelConfig4 other = (ChannelConfig4) o;
			// The protocol, speed and framing fields are compared with equals, and mode is
			// compared by reference; the constructor and setters keep all four non-null, so none
			// of these calls can throw.
			return other.id == id
			    && other.enabled == enabled
			    && other.locked == locked
			    && other.protocol.equals(protocol)
			    && other.speed.equals(speed)
			    && other.framing.equals(framing)
			    && other.rxCount == rxCount
			    && other.txCount == txCount
			    && other.errorCount == errorCount
			    && other.dropCount == dropCount
			    && other.mode == mode;
		}
	}


	public int hashCode() {
		// Hashes the same eleven fields that equals compares, so equal configs always produce
		// equal hashes and can be used as map keys.
		return java.util.Objects.hash(id, enabled, locked, protocol, speed, framing, rxCount, txCount,
		  errorCount, dropCount, mode);
	}


	public Object clone() {
		// Goes through the validating constructor rather than super.clone, so the copy gets the
		// same non-null checks as any new instance.
		return new ChannelConfig4(id, enabled, locked, protocol, speed, framing, rxCount, txCount, errorCount,
		  dropCount, mode);
	}


}
