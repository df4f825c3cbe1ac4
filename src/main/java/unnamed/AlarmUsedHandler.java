/*
 * Reports to an EventStateListener, for each alarm instance, whether the alarm is in use, based on
 * integer responses from the terminal. onReceive starts a new round: it sets state code 2, arms
 * firstReport, resets lastState and sends an integer object carrying lastState, which onRead also
 * sends. Each onValues call turns one response into a flag and passes it on. The first flag after
 * onReceive also clears the listener's earlier usage.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class AlarmUsedHandler extends AbstractTerminalCommand {
    private BitField lastState = null;
    private boolean firstReport;
    private final EventStateListener listener;

    public AlarmUsedHandler(
        String name,
        Context context,
        Binding config,
        EventStateListener listener) {
        super(name, context, config);
        Preconditions.requireNonNull(listener);
        this.listener = listener;
    }

    public void onReceive(Transaction transaction) {
        setStateCode(2);
        firstReport = true;
        // A single zero byte is the attribute set sent until a response replaces it in onValues.
        lastState = new BitField(new byte[] { 0 });
        sendState(transaction);
    }

    public void onRead(Transaction transaction) {
        sendState(transaction);
    }

    public void reset() {}

    public void onValues(Object[] responses) {
        IntegerObject value = (IntegerObject)responses[0];
        BitField attributes = ((ProtocolObject)responses[0]).getAttributes();
        InstanceOid oid = attributes.getOid(0);
        boolean used;
        try {
            used = DataConverter.toTruthValue(value.getValue());
        } catch (IllegalArgumentException ex) {
            // A value DataConverter rejects is logged as changed to "true" and then counted as in
            // use, so an unreadable value still reports the alarm as used.
            logChange(
                new StringBuffer()
                    .append("Is Alarm Used ")
                    .append(oid.toString())
                    .toString(),
                String.valueOf(value.getValue()),
                "true");
            used = true;
        }
        lastState = attributes;
        reportAlarm(oid.toIntArray(), used);
    }

    private void sendState(Transaction transaction) {
        transaction.add(
            new IntegerObject(getReadKey(), 0x1f, lastState));
    }

    private void reportAlarm(int[] indices, boolean used) {
        // firstReport is true only between onReceive and the first response, so the clear happens
        // once per round.
        if (firstReport) {
            listener.clearAlarmUsage();
            listener.setAlarmUsed(used, new EventOID(indices));
            firstReport = false;
        } else {
            listener.setAlarmUsed(used, new EventOID(indices));
        }
    }
}
