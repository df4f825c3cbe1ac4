package unnamed;

import java.math.BigDecimal;

/**
 * A modulation setting: the modulation type (a Device2 code) and the bandwidth. Equal type and
 * numerically equal bandwidth make equal values.
 */
public final class Snapshot {

    private final int type;
    private final Device2 device;
    private final BigDecimal bandwidth;

    private Snapshot(int type, Device2 device, BigDecimal bandwidth) {
        this.type = type;
        this.device = device;
        this.bandwidth = bandwidth;
    }

    /**
     * Throws IllegalArgumentException when the type code is not a known modulation.
     */
    public static Snapshot valueOf(int type, BigDecimal bandwidth) {
        Preconditions.checkNotNull(bandwidth);
        return new Snapshot(type, Device2.fromCode(type), bandwidth);
    }

    public int getType() {
        return type;
    }

    public Device2 getDevice() {
        return device;
    }

    public BigDecimal getBandwidth() {
        return bandwidth;
    }

    public String getName() {
        return device + " / " + bandwidth.toPlainString();
    }

    public boolean equals(Object o) {
        if (!(o instanceof Snapshot)) {
            return false;
        }
        Snapshot other = (Snapshot) o;
        return type == other.type && bandwidth.compareTo(other.bandwidth) == 0;
    }

    public int hashCode() {
        return type * 31 + bandwidth.stripTrailingZeros().hashCode();
    }

    public String toString() {
        return getName();
    }
}
