/*
 * Declares a link component's accessors for its port, its state flags and its BigDecimal
 * measurements, with setters only for port, capacity, frequency and power.
 */
package unnamed;

import java.math.BigDecimal;

public interface ProtectionLinkData extends Component2 {
    boolean isEnabled();

    ConnectionMode getPort();

    void setPort(ConnectionMode mode);

    ConnectionMode[] getPorts();

    boolean isActive();

    boolean isLocked();

    boolean isUsed();

    boolean isOn();

    BigDecimal getCapacity();

    void setCapacity(BigDecimal decimal);

    BigDecimal getRate();

    BigDecimal getPower();

    BigDecimal getFrequency();

    void setFrequency(BigDecimal bigDecimal);

    BigDecimal getMargin();

    BigDecimal getThreshold();

    BigDecimal getAttenuation();

    String getLabel();

    void setPower(BigDecimal txPower);

    BigDecimal getGain();

    BigDecimal[] getLevels();

    String getDescription();

    BigDecimal getLoss();

    BigDecimal getDelay();

}
