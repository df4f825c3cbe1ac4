/*
 * Read-only description of a tributary: its text, its rate, the connection types it supports with
 * port counts and names per type, and its supported protection modes.
 */
package unnamed;

public interface TributaryInfo
    extends StateListener2, Event
{

    public abstract String getDescription();

    public abstract CapacitySetting getRate();

    public abstract ConnectionType[] getSupportedUnits();

    public abstract boolean supportsUnit(ConnectionType connectionType);

    public abstract int countPorts(ConnectionType connectionType);

    public abstract String portName(ConnectionType connectionType, int index);

    public abstract ProtectionType[] getSupportedModes();
}
