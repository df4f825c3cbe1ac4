/*
 * Measures wall-clock milliseconds since construction or the last restart. It also holds a flag
 * that starts false and has no effect on timing, and a list that callers fill.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ElapsedTracker {

    private final List items;
    private long startTime;
    private boolean enabled;

    public ElapsedTracker() {
        items = new ArrayList();
		enabled = false;
        startTime = System.currentTimeMillis();
    }

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled( boolean en) {
		enabled = en;
	}

    /**
     * Returns the live list itself, so callers' changes are kept here.
     */
    public List getItems() {
        return items;
    }

    public long getElapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    public void restart() {
        startTime = System.currentTimeMillis();
    }
}
