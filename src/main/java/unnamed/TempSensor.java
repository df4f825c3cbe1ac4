package unnamed;

import java.awt.Component;

/**
 * The indoor-unit sensor module behind the Tx mute control of the loopback panel.
 */
public interface TempSensor extends Component2 {

    /**
     * Returns the Tx mute control.
     */
    Component getComponent();

    boolean isAvailable();

    boolean isMonitored();

    boolean isActive();
}
