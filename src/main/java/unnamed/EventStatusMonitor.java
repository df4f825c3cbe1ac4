/*
 * Tracks an alarm severity for one or more event OIDs read from hardware, merged with the highest
 * severity reported by an optional ValueSource. Each OID is turned into a byte key when the
 * monitor is built. On each query one request per key goes into the transaction through the
 * RadioConnection2 handler. The answers come back in onValues in the same order and are reduced to
 * the highest severity. currentLevel keeps the hardware-side level and lastLevel keeps the merged,
 * published level. refresh11 is called only when lastLevel actually changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import wmt.common.framework.EventOID;

public class EventStatusMonitor extends Holder implements FrameController, DataListener {
    /**
     * Severity from the hardware answers alone, reset to NONE on a failed retry.
     */
    private AlarmSeverity currentLevel = AlarmSeverity.NONE;

    private final RadioConnection2 eventHandler;

    private final BitField[] oidKeys;

    private final ValueSource source;

    /**
     * Published severity: currentLevel merged with the source's items; returned by getFrame.
     */
    private AlarmSeverity lastLevel = AlarmSeverity.NONE;

    public EventStatusMonitor(Context context, Binding binding, ValueSource source, EventOID oid, NamedSource namedSource) {
        this(context, binding, source, new EventOID[] { oid }, namedSource);

        // Only the single-OID constructor registers this listener. On failure it drops the
        // hardware level back to NONE and republishes if the merged level changes.
        addRetryListener(new RetryListener() {
            public void beforeRetry() {
            }

            public void onRecovered() {
            }

            public void onFailed() {
                resetFrom(EventStatusMonitor.this);
            }
        });
    }

    public EventStatusMonitor(Context context, Binding binding, ValueSource source, EventOID[] oids, NamedSource namedSource) {
        super(namedSource);

        this.source = source;

        eventHandler = new RadioConnection2(this, getStatusListener(), context, binding);

        Preconditions.checkNotNull(oids, false);

        // An empty OID array is rejected, so oidKeys is never empty and maxLevel in onValues
        // always has at least one element.
        if (oids.length == 0) {
            throw new IllegalArgumentException("There must be atleast one event OID!");
        }

        oidKeys = toKeys(oids);

        setForced(true);

        initialize();

        // The source is optional; when it is null, computeLevel uses only the hardware level.
        if (this.source != null) {
            addDependent(this.source);
            addChangeSource(this.source);
        }
    }

    public void accept(Visitor o) {
        final StatusListener listener = (StatusListener) o;

        // The listener is switched to active only when this monitor is not active itself.
        if (!isActive()) {
            listener.setActive(true);
        }

        // A monitor that is not running always reports NONE, whatever level it holds.
        if (isRunning()) {
            listener.setSeverity(getFrame());
        } else {
            listener.setSeverity(AlarmSeverity.NONE);
        }
    }

    /**
     * After the superclass handles the event, the merged level is recomputed, because the source's
     * items may now report a different severity.
     */
    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        if (updateLevel()) {
            refresh11();
        }
    }

    public AlarmSeverity getFrame() {
        return lastLevel;
    }

    /**
     * Returns the greater of currentLevel and the source's highest item severity. For example,
     * hardware MINOR with source MAJOR yields MAJOR, and a tie keeps currentLevel.
     */
    private AlarmSeverity computeLevel() {
        if (source == null) {
            return currentLevel;
        }

        final AlarmSeverity computed = ProblemType.highestSeverity(source.getItems(0));

        if (currentLevel.compareTo(computed) < 0) {
            return computed;
        } 

        return currentLevel;
    }

    /**
     * Stores the merged level and returns true only when it differs from the published one, so
     * callers refresh only on a real change.
     */
    private boolean updateLevel() {
        final AlarmSeverity computed = computeLevel();

        if (computed != lastLevel) {
            lastLevel = computed;
            return true;
        }

        return false;
    }

    public void applyRate(int rate) {
        eventHandler.setPriority(getRate());
    }

    public void applyState() {
    }

    public void notifyActive(boolean active) {
        eventHandler.setActive(active);
    }

    public void startHardware() {
        eventHandler.start();
    }

    public void stopHardware() {
        eventHandler.stop();
    }

    private void reset2() {
        currentLevel = AlarmSeverity.NONE;

        if (updateLevel()) {
            refresh11();
        }
    }

    public void onEvent(final Transaction transaction) {
        assert(oidKeys.length > 0);

        for (int i = 0; i < oidKeys.length; i++) {
            final BitField key = oidKeys[i];

            // One request is sent per key, in oidKeys order; onValues relies on that order to
            // match answers to keys.
            transaction.add(new IntegerObject(eventHandler.getSchema(), 30, key));
        }
    }

    public void onValues(Object[] values) {
        List levels = new ArrayList();

        for (int i = 0; i < oidKeys.length; i++) {
            // values[i] is taken as the answer for oidKeys[i] and must be an IntegerObject.
            final int value = ((IntegerObject) values[i]).getValue();
            AlarmSeverity level;

            try {
                level = AlarmSeverity.fromValue(value);
            } catch (final Exception e) {
                // A raw value that AlarmSeverity cannot map is recorded as INVALID instead of
                // aborting the whole batch.
                level = AlarmSeverity.INVALID;
            }

            levels.add(level);
        }

        final AlarmSeverity newLevel = maxLevel(levels);
        boolean changed = false;

        // The merge runs only when the hardware level moved, but resume() below is called on every
        // answer.
        if (currentLevel != newLevel) {
            currentLevel = newLevel;

            changed = updateLevel();
        }

        resume();

        if (changed) {
            refresh11();
        }
    }

    private BitField[] toKeys(EventOID[] oids) {
        final List keys = new ArrayList();

        for (int i = 0; i < oids.length; i++) {
            final EventOID oid = oids[i];
            StringTokenizer tokenizer = new StringTokenizer(oid.getDotString(), ".");
            final List parts = new ArrayList();

            while (tokenizer.hasMoreTokens()) {
                parts.add(Byte.valueOf(tokenizer.nextToken()));
            }

            assert(parts.size() > 0);

            parts.add(new Byte((byte) 0));

            final byte[] bytes = new byte[parts.size()];

            for (int j = 0; j < bytes.length; j++) {
                bytes[j] = ((Byte) parts.get(j)).byteValue();
            }

            keys.add(new BitField(bytes));
        }

        return (BitField[]) keys.toArray(new BitField[keys.size()]);
    }

    /**
     * Sorts the list in place by AlarmSeverity's natural order and returns the last element, which
     * is the highest. The caller passes a fresh local list, so sorting it in place has no outside
     * effect.
     */
    private AlarmSeverity maxLevel(List levels) {
        Collections.sort(levels);

        return (AlarmSeverity) levels.get(levels.size() - 1);
    }

    public static void resetFrom(EventStatusMonitor monitor) {
        monitor.reset2();
    }
}
