package unnamed;

import java.awt.Component;

/**
 * A timer control whose loopback the user may set only while it is enabled.
 */
public interface RouteConfig {
    Component getComponent();

    boolean isEnabled();

    boolean isDisabled();
}
