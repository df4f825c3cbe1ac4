/*
 * Describes a BigDecimal setting with a minimum, maximum, step and current value, plus fixed and
 * enabled flags, that both signals and receives state changes.
 */
package unnamed;

import java.math.BigDecimal;

public interface DecimalSettings extends ChangeSource, StateListener2 {
  boolean isFixed();
  void setLimit(BigDecimal limit);
  BigDecimal getMinimum();
  BigDecimal getMaximum();
  BigDecimal getValue();
  BigDecimal getStep();
  boolean isEnabled();
  void setEnabled( boolean flag );
}
