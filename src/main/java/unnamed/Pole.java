/*
 * Declares a pole binding: owner, capacity status, indexed port labels and connection flags,
 * signal, naming, rate, enabled state, ordering and a capability check.
 */
package unnamed;

import java.math.BigDecimal;

public interface Pole extends Binding {
    ConnectionType getOwner();

    CapacitySetting getStatus();

    int getPortCount();

    String getLabel(int index);

    boolean isConnected(int index);

    Displayable getSignal();

    String getName();

    String getDescription();

    String getType();

    int compareTo(Pole other);

    BigDecimal getRate();

    boolean isEnabled();

    boolean accept(Capability capability);
}
