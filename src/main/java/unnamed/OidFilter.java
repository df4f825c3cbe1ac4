/*
 * Filters event entries by one event OID, and matches every entry until an OID is set.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class OidFilter extends FilterBase
{
    private EventOID eventOid;
    
    public OidFilter(final String s) {
        super(s);
        this.eventOid = null;
    }
    
    public void setEventOid(final EventOID eventOid) {
        if (eventOid == null) {
            throw new IllegalArgumentException();
        }
        // Listeners are notified only when the OID actually changes, not when an equal one is set
        // again.
        if (this.eventOid == null || !this.eventOid.equals(eventOid)) {
            this.eventOid = eventOid;
            this.fireChanged();
        }
    }
    
    public boolean matches(final EventEntry obj) {
        boolean b = true;
        if (this.eventOid != null) {
            b = obj.getOid().equals(this.eventOid);
        }
        return b;
    }
}
