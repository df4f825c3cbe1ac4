/*
 * Finds alarm entries by event OID or by index, lists them all and exposes their table model.
 */
package unnamed;

import wmt.common.framework.EventOID;

public interface OidLookup extends Component2
{
    AlarmEntry findByOid(final EventOID p0);
    
    AlarmEntry getByIndex(final int p0);
    
    AlarmEntry[] getAllEntries();
    
    ItemList2 getTableModel();
}
