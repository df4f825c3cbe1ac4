/*
 * Contract for a table of rows keyed by PhysicalLocation: list, test, remove and describe rows,
 * read their values and status, and find an item by name and event OID.
 */
package unnamed;

import wmt.common.framework.EventOID;

public interface PortTableService extends Component2 {
    PhysicalLocation[] listRows();

    NamedItem2 readValue(PhysicalLocation id);

    NamedItem2 readStatus(PhysicalLocation id);

    NamedItem2 readByName(String name, EventOID eventOid);

    void removeRow(PhysicalLocation id);

    boolean hasRow(PhysicalLocation id);

    boolean isActive(PhysicalLocation id);

    boolean isReadable(PhysicalLocation id);

    boolean isWritable(PhysicalLocation id);

    boolean isVisible(PhysicalLocation id);

    LabeledIcon getDetails(PhysicalLocation id);
}
