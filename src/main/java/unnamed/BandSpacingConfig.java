/*
 * Depends on a settings view and a layout view. canRun marks the object configured when settings
 * reports both ready and connected. getSpacings asserts that state and rejects unknown bands
 * before returning a band's spacings as an array.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a list of spacings for each band. A spacing already present for a band is not added twice.
 * The link's thread clears and refills them under this object's lock, and the screen reads the
 * bands and their spacings together under it; listeners are told outside it.
 */
public class BandSpacingConfig extends BaseView implements BandConfig, SpacingProvider {
    private final ReadyState settings;
    private final ConnectionSource layout;
    /**
     * Written by canRun without the lock, and read by isConfigured and checkConfigured.
     */
    private boolean configured = false;
    private final Map bandSpacings = new HashMap();

    public BandSpacingConfig(String name, ReadyState settings, ConnectionSource layout, NamedSource context) {
        super(context);
        Preconditions.checkNotNull(settings, layout);
        this.settings = settings;
        this.layout = layout;
        addDependency(this.settings);
        addDependency(this.layout);
    }

    public boolean isConfigured() {
        return configured;
    }

    public synchronized ConnectionMode[] getBands() {
        // The typed array gives the result the runtime type ConnectionMode[], so the cast on
        // return succeeds; sorting needs ConnectionMode to be Comparable.
        Object[] bands = bandSpacings.keySet().toArray(new ConnectionMode[0]);
        Arrays.sort(bands);
        return (ConnectionMode[]) bands;
    }

    public synchronized BigDecimal[] getSpacings(ConnectionMode band) {
        checkConfigured();
        // Checked before spacingsFor, so asking for an unknown band throws instead of adding an
        // empty entry.
        checkBandKnown(band);
        return (BigDecimal[]) spacingsFor(band).toArray(new BigDecimal[0]);
    }
        
    public void clearAll() {
        synchronized (this) {
            bandSpacings.clear();
        }
        fireChanged();
    }

    public void addSpacing(ConnectionMode band, BigDecimal spacing) {
        Preconditions.checkNotNull(band, spacing);
        synchronized (this) {
            // contains uses BigDecimal.equals, which compares scale, so 12.5 and 12.50 are both
            // kept; this lookup also registers a new band with an empty list.
            if (spacingsFor(band).contains(spacing)) {
                Log.warn("Spacing " + spacing + " already added for band " + band + "!");
                return;
            }
            spacingsFor(band).add(spacing);
        }
        fireChanged();
    }

    public boolean isLayoutEmpty() {
        return layout.isEmpty();
    }

    public boolean canRun() {
        configured = settings.isReady() && settings.isConnected();
        return configured;
    }

    private List spacingsFor(ConnectionMode band) {
        if (!bandSpacings.containsKey(band)) {
            bandSpacings.put(band, new ArrayList());
        }
        return (List) bandSpacings.get(band);
    }

    private void checkBandKnown(ConnectionMode band) {
        if (!bandSpacings.containsKey(band)) {
            throw new IllegalArgumentException("Band " + band + " is not known!");
        }
    }

    private void checkConfigured() {
        // Checked only when assertions are enabled; without them getSpacings also works before
        // canRun has set the flag.
        assert isConfigured();
    }
}
