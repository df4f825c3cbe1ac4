/*
 * HashMap from Selectable keys to PartnerView. register replaces any earlier view for an equal
 * key, and lookup returns null for an unknown key.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyedRegistry {

    private Map entries = new HashMap();

    public void register(final Selectable key, final PartnerView view) {
        entries.put(key, view);
    }

    public PartnerView lookup(final Selectable key) {
        return (PartnerView) entries.get(key);
    }

}
