package unnamed;

import wmt.common.framework.EventOID;

/**
 * A call-back interface for creating tasks for a location and an OID.
 */
public interface OidTaskFactory {

    /**
     * @param location the location of the new task
     * @param oid the oid of the value to return
     * @return a new task for the given location and OID
     */
    NamedItem2 register(PhysicalLocation location, EventOID oid);
}
