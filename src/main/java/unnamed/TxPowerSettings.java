package unnamed;

import java.text.DecimalFormat;

/**
 * Transmit power with its range; isEnabled/setEnabled carry the factory mute flag, which may only
 * be set while isMuteEditable.
 */
public interface TxPowerSettings extends DecimalSettings {
    DecimalFormat getFormat();

    boolean isMuteEditable();
}
