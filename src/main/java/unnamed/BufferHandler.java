package unnamed;

/**
 * Sets the terminal's clock (381 hrSystemDate) from the time settings: with the computer's time
 * (time source 1) or the time the user entered (3). With no change (0) or SNTP (2) nothing is
 * written; the clock itself is read by its own part.
 */
public class BufferHandler extends AbstractTerminalCommand {

    private final TimeSourceManager settings;

    public BufferHandler(String name, Context context, Binding binding, TimeSourceManager settings) {
        super(name, context, binding);
        Preconditions.checkNotNull(settings);
        this.settings = settings;
    }

    public boolean needsSend() {
        return false;
    }

    public boolean needsReceive() {
        int source = settings.getTimeout();
        return source == 1 || source == 3;
    }

    public void onSend(Transaction trans) {
        byte[] time = DataConverter.encodeTime(settings.getActiveTime());
        OctetString clock = new OctetString(getWriteKey(), 381, 0);
        clock.setOctets(time);
        trans.add(clock);
    }
}
