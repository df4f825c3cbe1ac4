package unnamed;

import java.text.DecimalFormat;

/**
 * A sensor reading together with the DecimalFormat used to render it.
 */
public interface RadioStatusSet extends Event {
    double getValue();

    DecimalFormat getFormatter();
}
