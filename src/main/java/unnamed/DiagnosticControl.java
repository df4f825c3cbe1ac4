package unnamed;

import java.awt.Component;

/**
 * A diagnostic control (a lock or a loopback) that the user turns on for a time or off.
 */
public interface DiagnosticControl {

    Component getComponent();

    boolean isOn();

    void turnOff();

    void addListener(Lifecycle listener);
}
