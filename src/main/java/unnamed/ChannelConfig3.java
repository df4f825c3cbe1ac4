package unnamed;

/**
 * An immutable representation of the configuration for a single Channel.
 */
public class ChannelConfig3 {
    private final PhysicalLocation location;
    private final boolean protectedFlag;
    private final CircuitRate rate;
    private final Device2 device;
    private final CircuitRate secondaryRate;
    private final Device2 secondaryDevice;
    /**
     * Derived from rate and device in the constructor and never set on its own.
     */
    private final PathLicense license ;

    /**
     * Constructs an instance with the specified settings.
     *
     * @param location the PhysicalLocation of the Channel to be configured,
     * must not be null
     * @param protectedFlag If true, this Channel is protected.
     * @param rate the data rate for this Channel
     * @param device the End Device Type connected to this Channel
     *
     * @throws NullPointerException Indicates location is null
     */
    public ChannelConfig3( PhysicalLocation location,
                           boolean protectedFlag,
                           CircuitRate rate,
                           Device2 device,
                           CircuitRate secondaryRate,
                           Device2 secondaryDevice ) {
        // Only location is required. Rate, device and both secondary values may be null.
        Preconditions.checkNotNull(location);

        this.location = location;
        this.protectedFlag = protectedFlag;
        this.rate = rate;
        this.device = device;
        this.secondaryRate = secondaryRate ;
        this.secondaryDevice = secondaryDevice ;

        // If either rate or device is null, the shared PathLicense.DEFAULT is used instead of a
        // new PathLicense.
        if (this.rate == null || this.device == null) {
            this.license = PathLicense.DEFAULT ;
        } else {
            this.license = new PathLicense( this.rate, this.device ) ;
        }
    }

    /**
     * Returns the PhysicalLocation of this channel.
     *
     * @return the PhysicalLocation
     */
    public PhysicalLocation getLocation() {
        return location;
    }

    /**
     * Returns true if this channel is protected.
     *
     * @return true if this channel is protected.
     */
    public boolean isProtected() {
        return protectedFlag;
    }

    /**
     * Returns the CircuitRate of this channel.
     *
     * @return the CircuitRate of this channel.
     */
    public CircuitRate getRate() {
        return rate;
    }

    /**
     * Returns the Device2 of this channel.
     *
     * @return the Device2 of this channel.
     */
    public Device2 getDevice() {
        return device;
    }

    public CircuitRate getSecondaryRate() { return secondaryRate ; }
    public Device2 getSecondaryDevice() { return secondaryDevice ; }

    public PathLicense getLicense() { return license ; }

    /**
     * All seven fields take part. Every comparison is null-safe except location, which the
     * constructor guarantees is non-null.
     */
    public boolean equals( Object obj ) {
        if (this == obj) return true ;
        if (!(obj instanceof ChannelConfig3)) return false ;
        ChannelConfig3 that = (ChannelConfig3) obj ;

        return (protectedFlag == that.protectedFlag) &&
                (secondaryRate != null ? secondaryRate.equals( that.secondaryRate ) : that.secondaryRate == null) &&
                (secondaryDevice != null ? secondaryDevice.equals( that.secondaryDevice ) : that.secondaryDevice == null) &&
                (license != null ? license.equals( that.license ) : that.license == null) &&
                (location.equals(that.location)) &&
                (rate != null ? rate.equals(that.rate) : that.rate == null) &&
                (device != null ? device.equals(that.device) : that.device == null) ;
    }

    /**
     * Uses the same fields as equals, so equal instances hash equally. With every optional field
     * null and protectedFlag true, the result is 29^5 * (29 * location.hashCode() + 1) +
     * license.hashCode().
     */
    public int hashCode() {
        return 29 * (
           29 * (
               29 * (
                  29 * (
                     29 * (
                        29 * location.hashCode() + (protectedFlag ? 1 : 0)
                        ) + (rate != null ? rate.hashCode() : 0)
                     ) + (device != null ? device.hashCode() : 0)
                   ) + (secondaryRate != null ? secondaryRate.hashCode() : 0)
                  ) + (secondaryDevice != null ? secondaryDevice.hashCode() : 0)
                ) + (license != null ? license.hashCode() : 0) ;
    }
}
