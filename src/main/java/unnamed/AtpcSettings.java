package unnamed;

import java.math.BigDecimal;

/**
 * Automatic transmit power control of the radio link: on or off, the highest and lowest power it
 * may use, and the fade margin it aims for. Each setter throws IllegalArgumentException for a
 * value outside the bounds its getters give.
 */
public interface AtpcSettings extends ChangeSource {
    boolean isAtpcEnabled();

    void setAtpcEnabled(boolean enabled);

    /**
     * True while the Tx power range ATPC works in is known, ATPC on or off: its limits apply.
     */
    boolean isAtpcActive();

    BigDecimal getMaxPower();

    void setMaxPower(BigDecimal power);

    BigDecimal getMaxPowerLimit();

    BigDecimal getMinPowerLimit();

    BigDecimal getMinPower();

    void setMinPower(BigDecimal power);

    BigDecimal getMinPowerUpperBound();

    BigDecimal getMinPowerLowerBound();

    void setMaxAdjustment(BigDecimal margin);

    void setMinAdjustment(BigDecimal margin);

    void setAdjustmentStep(BigDecimal step, int scale);

    BigDecimal getTargetFadeMargin();

    void setTargetFadeMargin(BigDecimal margin);

    BigDecimal getTargetFadeMarginUpperBound();

    BigDecimal getTargetFadeMarginLowerBound();

    void setTargetFadeEnabled(boolean enabled);
}
