/*
 * Reads and writes a loopback setting made of a channel name and a duration timer. A read queues a
 * text object and then an integer object, and onValues takes the replies in that order, passes the
 * name and parsed timer to the source, then finishes. A write sends the timer value, and sends the
 * channel name only when the timer is enabled.
 */
package unnamed;

public class LoopbackParameter extends AbstractTerminalCommand {

    private final LoopbackSource source;

    public LoopbackParameter(String name, Context context, Binding mapper, LoopbackSource source1) {
        super(name, context, mapper);
        this.source = source1;
    }

    public void onReceive(Transaction transaction) {
        setStateCode(0);
        transaction.add(new DisplayString(getReadKey(), 602, 0));
        transaction.add(new IntegerObject(getReadKey(), 603, 0));
    }

    public void onValues(Object[] responses) {
        // Index 0 is the text for key 602 and index 1 the integer for key 603, matching the order
        // in onReceive.
        DisplayString displayString = (DisplayString) responses[0];
        String channel = displayString.getValue();
        IntegerObject geo = (IntegerObject) responses[1];
        DiagnosticTimer duration = parseLoopback(geo);

        source.setLabelAndModel(channel, duration);
        finish();
    }

    private DiagnosticTimer parseLoopback(IntegerObject geo) {
        DiagnosticTimer duration;

        try {
            duration = DiagnosticTimer.of(geo.getValue());
        } catch (IllegalArgumentException e) {
            duration = new DiagnosticTimer();
            logChange("Bus loopback duration", "Unknown (" + geo.getValue() + ")", duration.describe());
        }
        return duration;
    }

    public void onSend(Transaction transaction) {
        IntegerObject durationParam = new IntegerObject(getWriteKey(), 603, 0);
        DiagnosticTimer duration = source.getTimer();
        durationParam.setValue(duration.getValue());


        DisplayString channelParam = new DisplayString(getWriteKey(), 602, 0);
        if (duration.isEnabled()) {
            channelParam.setValue(source.getName());
            transaction.add(channelParam);
            transaction.add(durationParam);
        } else {
            channelParam.setValue("");
            transaction.add(channelParam);
            transaction.add(durationParam);
        }
    }
}
