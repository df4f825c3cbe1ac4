/*
 * Polls plug-in status for a terminal through a TransactionPoller that calls back into this
 * object. prepareRequest resets the pending statuses and adds three columns to each request.
 * onValues, called once per row, records a derived AlarmStatus for the row's location and inserts
 * the row's component type into a ProbeBuilder store. reset, called at the end of the table,
 * pushes the slots and statuses into the inherited state and fires one change event if either
 * differs.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProtectionManager extends AbstractStateHolder implements Observer {

    private final TransactionPoller handler;
    /**
     * Alarm status per location for the poll in progress. It is cleared at each prepareRequest, so
     * no status carries over from an earlier poll.
     */
    private final Map pendingValues = new HashMap();
    private final ModelOperations dataStore;

    public ProtectionManager(final String nodeAddress, final LocationContainer editMode, final Context context,
                             final Binding rateConfig, final TerminalHandler targetConfig, final NamedSource valueLabel) {
        super(nodeAddress, editMode, valueLabel);
        Preconditions.requireNonNull(targetConfig);
        this.handler = new TransactionPoller(this, getStatusListener(), context, rateConfig);
        this.dataStore = new ProbeBuilder(targetConfig);
    }

    public void applyRate(final int delay) {
        handler.setDelay(getRate());
    }

    public void notifyActive(final boolean activeState) {
        this.handler.setEnabled(activeState);
    }

    public void startHardware() {
        this.handler.start2();
    }

    public void stopHardware() {
        this.handler.stop();
    }

    public void prepareRequest(final Transaction l) {
        // Resetting before the columns are added makes every item the store returns after the
        // removal start this poll as UNKNOWN, until onValues reports its location.
        this.resetStatuses();
        // onValues reads the three columns by position: index 0 is the component type, 1 the
        // plug-in status and 2 the ODU status.
        l.add(new IntegerObject(handler.getSchema(), 304, 0));
        l.add(new IntegerObject(handler.getSchema(), 305, 0));
        l.add(new IntegerObject(handler.getSchema(), 588, 0));
    }

    private void resetStatuses() {
        this.dataStore.remove(this.getTerminalType());
        final NamedItem2[] waveProbes = this.dataStore.getAll();
        this.pendingValues.clear();
        for (int i = 0; i < waveProbes.length; i++) {
            this.pendingValues.put(waveProbes[i].getTemplate(), AlarmStatus.UNKNOWN);
        }

    }

    public void onValues(final Object[] statuses) {
        // Index 0 is used twice: its index attribute gives the row instance and its value gives
        // the component code.
        final int key = this.readInstance((ProtocolObject) statuses[0]);
        final PluginStatus pluginStatus = this.readPluginStatus((IntegerObject) statuses[1]);
        // The plug-in status is read first because a MISSING plug-in overrides the component code
        // with EMPTY.
        final ComponentModel componentModel = this.readComponentType((IntegerObject) statuses[0], pluginStatus);
        final OduStatus oduStatus = this.readOduStatus((IntegerObject) statuses[2]);
        PhysicalLocation r;
        try {
            // A row whose instance has no location in the store is dropped whole: no status is
            // kept and no component is inserted.
            r = this.dataStore.lookup(this.getTerminalType(), key);
        } catch (Exception e) {
            return;
        }
        this.storeStatus(pluginStatus, oduStatus, componentModel, r);
        this.applyComponent(componentModel, key);
    }

    private void applyComponent(final ComponentModel editMode, final int instance) {
        if (editMode != ComponentModel.EMPTY) {
            this.writeComponent(editMode, instance);
        }
    }

    private void storeStatus(final PluginStatus pluginStatus, final OduStatus oduStatus, final ComponentModel dr, final PhysicalLocation r) {
        // For a RAC model whose plug-in status is OK, the ODU status decides the alarm. In every
        // other case the plug-in status decides, so a RAC whose plug-in is not OK shows its
        // plug-in status.
        final AlarmStatus alarmStatus = (dr.isRac() && this.isOk(pluginStatus, oduStatus))
                ? AlarmStatus.valueOf(oduStatus)
                : AlarmStatus.valueOf(pluginStatus);
        this.pendingValues.put(r, alarmStatus);
    }

    private boolean isOk(final PluginStatus pluginStatus, final OduStatus oduStatus) {
        return pluginStatus == PluginStatus.OK;
    }

    private int readInstance(final ProtocolObject statusValue) {
        return statusValue.getAttributes().getIndex();
    }

    /**
     * A code that OduStatus.forIndex rejects becomes CHECKING_ODU instead of failing the row.
     */
    private OduStatus readOduStatus(final IntegerObject statusValue) {
        OduStatus store;
        try {
            store = OduStatus.forIndex(statusValue.getValue());
        } catch (Exception e) {
            store = OduStatus.CHECKING_ODU;
        }
        assert store != null;
        return store;
    }

    /**
     * Order matters: a rejected code becomes EMPTY, and a MISSING plug-in then sets EMPTY last,
     * whatever the code said.
     */
    private ComponentModel readComponentType(final IntegerObject typeValue, final PluginStatus probe) {
        ComponentModel model = null;
        try {
            model = ComponentModel.fromCode(typeValue.getValue());
        } catch (Exception e) {
            model = ComponentModel.EMPTY;
        }
        if (probe == PluginStatus.MISSING) {
            model = ComponentModel.EMPTY;
        }
        return model;
    }


    /**
     * A plug-in status code that fromId rejects becomes CHECKING.
     */
    private PluginStatus readPluginStatus(final IntegerObject pluginTypeValue) {
        PluginStatus check;
        try {
            check = PluginStatus.fromId(pluginTypeValue.getValue());
        } catch (Exception e) {
            check = PluginStatus.CHECKING;
        }
        assert check != null;
        return check;
    }

    /**
     * Failures from getDefaultType or insert are ignored; the status stored for the row stays in
     * place.
     */
    private void writeComponent(final ComponentModel editMode, final int instance) {
        try {
            final ComponentType2 group = editMode.getDefaultType();
            this.dataStore.insert(this.getTerminalType(), group, instance);
        } catch (Exception ex) {
        }
    }

    public void reset() {
        // Called when the poll has walked the whole table. Both checks run, and neither is
        // short-circuited. valuesChanged also stores the new probe array that the next call
        // compares against.
        final boolean valueSetChanged = this.valuesChanged();
        final boolean statusChanged = this.storeChanges();
        if (valueSetChanged || statusChanged) {
            this.fireChanged();
        }
    }

    private boolean valuesChanged() {
        final NamedItem2[] valueSet = this.dataStore.getAll();
        final NamedItem2[] previousValues = this.getSlots();
        this.setSlots(valueSet);
        // Arrays.equals compares element by element in order, so the same items in a different
        // order also count as a change.
        return !Arrays.equals(valueSet, previousValues);
    }

    private boolean storeChanges() {
        // The last statuses are kept for comparison and cleared, then reapplied in full from
        // pendingValues; hasChanges then reports whether the result differs.
        this.snapshotStates();
        final Iterator it = this.pendingValues.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry mapEntry = (Map.Entry) it.next();
            this.setAlarmStatus((PhysicalLocation) mapEntry.getKey(), (AlarmStatus) mapEntry.getValue());
        }
        return this.hasChanges();
    }
}
