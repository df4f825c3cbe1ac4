/*
 * Holds packet, error, drop and capacity counters for subclasses that define the categories. It
 * derives tx and rx utilization as packets divided by capacity, truncated to seven decimal places.
 * It also hands out three DecimalFormat instances that are created once and shared by every
 * TrafficStats object.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Struct-like generic class to hold traffic statistics for specific 
 * categories defined by implementing subclasses.
 */
public abstract class TrafficStats {

	private static DecimalFormat integerFormat = null;
	private static DecimalFormat ratioFormat = null;
	private static DecimalFormat exponentFormat = null;
	/**
	 * Equals 1 with scale 7, that is 0.0000001.
	 */
	private static final BigDecimal UNIT = new BigDecimal(BigInteger.valueOf(1), 7);

	private long rxErrors = 0;
	private long txPackets = 0;
	private long rxPackets = 0;
	private long txErrors = 0;
	private long capacity = 0;
	private long rxDrops = 0;

	static {
		integerFormat = new DecimalFormat();
		integerFormat.applyPattern("#0");
		integerFormat.setMaximumFractionDigits(0);
		integerFormat.setMinimumFractionDigits(0);
		ratioFormat = new DecimalFormat();
		// The ratio and exponent formats use the same pattern, two decimals in scientific
		// notation. For example, 12345 is shown as 1.23E4.
		ratioFormat.applyPattern("0.00E0");
		exponentFormat = new DecimalFormat();
		exponentFormat.applyPattern("0.00E0");
	}

	public long getTxPackets() {
        return txPackets;
    }

	public void setTxPackets(long txPackets) {
        this.txPackets = txPackets;
    }

	public double getTxUtilization() {
        if (getCapacity() > 0) {
            // Both operands are multiplied by UNIT, so the factor cancels and the result is
            // txPackets / capacity. Mode 1 is ROUND_DOWN at scale 7, so 2 packets over a capacity
            // of 3 gives 0.6666666.
            return new BigDecimal(BigInteger.valueOf(getTxPackets()), 0).multiply(
                    UNIT).divide(new BigDecimal(BigInteger.valueOf(
                    getCapacity()), 0).multiply(UNIT), 7, 1).doubleValue();
        } else {
            // A capacity of zero or below yields positive infinity rather than a division error.
            return Double.POSITIVE_INFINITY;
        }
    }

	public long getRxPackets() {
        return rxPackets;
    }

	public void setRxPackets(long rxPackets) {
        this.rxPackets = rxPackets;
    }

	public double getRxUtilization() {
        if (getCapacity() > 0) {
            // Same calculation as tx utilization, for example 1 rx packet over a capacity of 4
            // gives 0.25; a capacity of zero or below also gives infinity.
            return new BigDecimal(BigInteger.valueOf(getRxPackets()), 0).multiply(
                    UNIT).divide(new BigDecimal(BigInteger.valueOf(
                    getCapacity()), 0).multiply(UNIT), 7, 1).doubleValue();
        } else {
            return Double.POSITIVE_INFINITY;
        }
	}

	public long getRxDrops() {
        return rxDrops;
    }

	public void setRxDrops(long rxDrops) {
        this.rxDrops = rxDrops;
	}

	public long getCapacity() {
        return capacity;
    }

	public void setCapacity(long capacity) {
        this.capacity = capacity;
    }

	public long getTotal() {
        // The total is capacity plus receive drops; the other counters are not included.
        return getCapacity() + getRxDrops();
    }

	public long getRxErrors() {
        return rxErrors;
    }

	public void setRxErrors(long rxErrors)
	{
		this.rxErrors = rxErrors;
	}

	public long getTxErrors()
	{
		return txErrors;
	}

	public void setTxErrors(long txErrors)
	{
		this.txErrors = txErrors;
	}

	public DecimalFormat getIntegerFormat() {
        return integerFormat;
    }


	public DecimalFormat getRatioFormat() {
        return ratioFormat;
    }


	public DecimalFormat getExponentFormat() {
        return exponentFormat;
    }

}
