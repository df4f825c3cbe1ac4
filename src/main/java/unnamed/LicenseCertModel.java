package unnamed;

/**
 * The active licence certificate as the licence page shows it: its serial number and status, and
 * the table of licensed capabilities with the column editors PortTableBinder puts on the table.
 */
public interface LicenseCertModel extends ChangeSource, DeviceBase, Resettable2 {

    boolean isLoaded();

    String getSerialNumber();

    String getStatus();
}
