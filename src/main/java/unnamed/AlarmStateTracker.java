/*
 * Records, per EventOID, whether an alarm is used, and answers accepts() from that record; an OID
 * with no entry counts as not used. Readiness and the ability to run also depend on an enabled
 * flag. That flag is true when no TuningView is given. Otherwise it comes from the TuningView's
 * allowsAlarms() each time onSetup() runs. Every change to the map is followed by
 * stopWithState(true).
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.EventOID;

public class AlarmStateTracker extends BaseView implements EventStateListener, EventFilter {

    /**
     * Raw map from EventOID to Boolean, with at most one entry per OID because setAlarmUsed
     * rejects an OID already present.
     */
    private final Map usageByEventOid = new HashMap();

    private TuningView alarmSource;

    private boolean enabled5;

    public AlarmStateTracker(String str, TuningView tuningView, NamedSource gPRegExpHandler) {
        super(gPRegExpHandler);
        this.alarmSource = tuningView;
        // With a TuningView, the flag stays false until onSetup reads allowsAlarms(); without one
        // it is set at once.
        if (tuningView != null) {
            addDependency((TuningView) this.alarmSource);
        } else {
            this.enabled5 = true;
        }
        clearState();
    }

    public boolean accepts(EventOID eventOID) {
        boolean booleanValue;
        if (eventOID != null) {
            try {
                // For an unregistered OID, get() returns null and unboxing it throws
                // NullPointerException, which the catch turns into false.
                booleanValue = ((Boolean) this.usageByEventOid.get(eventOID)).booleanValue();
            } catch (NullPointerException e) {
                // OID not registered
                booleanValue = false;
            }
            return booleanValue;
        }
        throw new NullPointerException();
    }

    public void clearAlarmUsage() {
        this.usageByEventOid.clear();
        stopWithState(true);
    }

    public void setAlarmUsed(boolean z, EventOID eventOID) {
        if (eventOID != null) {
            if (this.usageByEventOid.containsKey(eventOID)) {
                throw new IllegalArgumentException("This Event OID: " + eventOID.getDotString() + " is already in _alarmUsedByEventOID");
            }
            this.usageByEventOid.put(eventOID, Boolean.valueOf(z));
            stopWithState(true);
            return;
        }
        throw new NullPointerException();
    }

    public void onSetup() {
        super.onSetup();
        TuningView tuningView = this.alarmSource;
        this.enabled5 = tuningView == null || tuningView.allowsAlarms();
    }

    public boolean isReady() {
        return super.isReady() && this.enabled5;
    }

    public boolean canRun() {
        return super.canRun() && this.enabled5;
    }
}
