package unnamed;

/**
 * Polls one diagnostic timer object of the terminal (its time-out in seconds: -1 always on, 0 off)
 * for an AbstractTerminalView, and hands each reading to the TimerCallback of the control that
 * registered it.
 */
public class TimerProbe implements HandlerType {
    private final int objectId;
    private final TimerCallback callback;
    private boolean read = false;
    private int last;

    public TimerProbe(int objectId, TimerCallback callback) {
        Preconditions.checkNotNull(callback);
        this.objectId = objectId;
        this.callback = callback;
    }

    public void addRequests(Transaction request, PortContext context) {
        request.add(new IntegerObject(context, objectId, 0));
    }

    /**
     * True when the reading differs from the previous one.
     */
    public boolean update(Object[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof IntegerObject && ((IntegerObject) values[i]).getObjectId() == objectId) {
                int value = ((IntegerObject) values[i]).getValue();
                boolean changed = !read || value != last;
                read = true;
                last = value;
                callback.update(value, value == 0 ? StatusSnapshot.OFF_VALUE : StatusSnapshot.OFF_CHOICE);
                return changed;
            }
        }
        return false;
    }
}
