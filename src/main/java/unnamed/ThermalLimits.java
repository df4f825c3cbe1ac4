/*
 * Contract for temperature limit settings, with fixed bounds of -25.0 and 35.0 and methods to
 * reset, configure and check them.
 */
package unnamed;

import java.math.BigDecimal;

public interface ThermalLimits {

  public static final BigDecimal MIN_TEMPERATURE = new BigDecimal("-25.0");
  public static final BigDecimal MAX_TEMPERATURE = new BigDecimal("35.0");

  public void reset();
  public void configure(Device2 device, CircuitRate rate, BigDecimal shutdown, BigDecimal restart);
  public boolean isEnabled();
  public boolean isValid();
}
