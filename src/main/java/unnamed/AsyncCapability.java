package unnamed;

/**
 * One character format an asynchronous auxiliary port supports (data bits, parity, stop bits),
 * with the highest rate level allowed for it. Sorted by data bits, parity, stop bits, then level.
 */
public final class AsyncCapability implements Comparable {
    private final int stopBits;
    private final int dataBits;
    private final ParityType parityType;
    private final int maxLevel;

    /**
     * Throws IllegalArgumentException for a format no asynchronous port can have.
     */
    public AsyncCapability(int stopBits, int dataBits, ParityType parityType, int maxLevel) {
        Preconditions.checkNotNull(parityType);
        if (stopBits < 1 || stopBits > 2) {
            throw new IllegalArgumentException("Invalid stop bits " + stopBits);
        }
        if (dataBits < 5 || dataBits > 8) {
            throw new IllegalArgumentException("Invalid data bits " + dataBits);
        }
        if (maxLevel < 0) {
            throw new IllegalArgumentException("Invalid maximum rate " + maxLevel);
        }
        this.stopBits = stopBits;
        this.dataBits = dataBits;
        this.parityType = parityType;
        this.maxLevel = maxLevel;
    }

    public int getStopBits() {
        return stopBits;
    }

    public int getDataBits() {
        return dataBits;
    }

    public ParityType getParityType() {
        return parityType;
    }

    /**
     * Returns the highest rate level this format allows.
     */
    public int getMaxLevel() {
        return maxLevel;
    }

    public int compareTo(Object o) {
        AsyncCapability other = (AsyncCapability) o;
        if (dataBits != other.dataBits) {
            return dataBits - other.dataBits;
        }
        if (parityType != other.parityType) {
            return parityType.getCode() - other.parityType.getCode();
        }
        if (stopBits != other.stopBits) {
            return stopBits - other.stopBits;
        }
        return maxLevel - other.maxLevel;
    }

    public boolean equals(Object o) {
        if (!(o instanceof AsyncCapability)) {
            return false;
        }
        AsyncCapability other = (AsyncCapability) o;
        return stopBits == other.stopBits && dataBits == other.dataBits
                && parityType == other.parityType && maxLevel == other.maxLevel;
    }

    public int hashCode() {
        return ((dataBits * 31 + parityType.getCode()) * 31 + stopBits) * 31 + maxLevel;
    }

    /**
     * For example "8 data bits, No parity, 1 stop bit".
     */
    public String toString() {
        return dataBits + " data bits, " + parityType + ", " + stopBits
                + (stopBits == 1 ? " stop bit" : " stop bits");
    }
}
