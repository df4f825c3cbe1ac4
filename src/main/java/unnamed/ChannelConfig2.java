/*
 * Holds one destination's settings: address, port, timeout, level, enabled and active flags, and
 * an operating mode, all changeable through setters. Instances come from the full constructor or
 * from the no-argument one, which copies a shared static default. equals and hashCode both cover
 * every field, and clone gives a separate object that holds the same address and mode references.
 */
package unnamed;

public class ChannelConfig2 implements Cloneable {

    private IpAddress address;
    private int port;
    private int timeout;
    private int level;
    private boolean enabled;
    private boolean active;
    private OperatingMode mode;
    /**
     * Read only by the no-argument constructor, which builds a fresh IpAddress from its text
     * instead of handing out this object's address.
     */
    private final static ChannelConfig2 DEFAULT = new ChannelConfig2(new IpAddress("127.0.0.1"), 162, 0, 10, true, true, OperatingMode.PROVISION_MODE);

    public ChannelConfig2(IpAddress address, int port, int timeout, int level, boolean enabled, boolean active, OperatingMode mode1) {
        Preconditions.checkNotNull(address, mode1);
        this.address = address;
        this.port = port;
        this.timeout = timeout;
        this.level = level;
        this.enabled = enabled;
        this.active = active;
        this.mode = mode1;
    }

    public ChannelConfig2() {
        // A new IpAddress is built from the default's text, so this instance never shares
        // DEFAULT's address object.
        this.address = new IpAddress(DEFAULT.getAddress().getText());
        this.port = DEFAULT.getPort();
        this.timeout = DEFAULT.getTimeout();
        this.level = DEFAULT.getLevel();
        this.enabled = DEFAULT.isEnabled();
        this.active = DEFAULT.isActive();
        // Set from the constant rather than DEFAULT.getMode(); the two match only while DEFAULT is
        // built with provision mode.
        this.mode = OperatingMode.PROVISION_MODE;
    }

    public IpAddress getAddress() {
        return address;
    }

    public void setAddress(IpAddress address) {
        Preconditions.checkNotNull(address);
        this.address = address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public OperatingMode getMode() {
        return mode;
    }

    public void setMode(OperatingMode mode1) {
        Preconditions.checkNotNull(mode1);
        this.mode = mode1;
    }

    /**
     * Equal only when all seven fields match. Address and mode use their own equals and the rest
     * compare by value; null or any other type gives false.
     */
    public boolean equals(Object source) {
        if (this == source) {
            return true;
        }
        if ((source instanceof ChannelConfig2) == false) {
            return false;
        }
        final ChannelConfig2 other = (ChannelConfig2) source;
        if (this.active != other.active) {
            return false;
        }
        if (this.timeout != other.timeout) {
            return false;
        }
        if (this.enabled != other.enabled) {
            return false;
        }
        if (this.level != other.level) {
            return false;
        }
        if (this.port != other.port) {
            return false;
        }
        if (!this.address.equals(other.address)) {
            return false;
        }
        if (!this.mode.equals(other.mode)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same fields that equals compares, multiplying by 29 at each step and counting each
     * flag as 1 or 0. For example, an address hash of 1 and port 2 give 29 * 1 + 2 = 31 after the
     * second step.
     */
    public int hashCode() {
        int result;
        result = address.hashCode();
        result = 29 * result + port;
        result = 29 * result + timeout;
        result = 29 * result + level;
        result = 29 * result + (enabled ? 1 : 0);
        result = 29 * result + (active ? 1 : 0);
        result = 29 * result + mode.hashCode();
        return result;
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone already copies every field, and the setter calls store the same values
        // again, so the clone shares this instance's address and mode objects.
        ChannelConfig2 result = (ChannelConfig2) super.clone();
        result.setAddress(this.address);
        result.setEnabled(this.enabled);
        result.setPort(this.port);
        result.setLevel(this.level);
        result.setTimeout(this.timeout);
        result.setActive(this.active);
        result.setMode(this.mode);
        return result;
    }

}
