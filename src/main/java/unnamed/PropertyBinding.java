package unnamed;

/**
 * One lock of a terminal view: the pair of objects the terminal keeps for it, a value (for
 * example a lock time) and a state that the converter decodes. Each read asks for both (instance
 * 0); the control registered for the property's key (see AbstractTerminalView.register) is given
 * what was read. The writers (AbstractEventRouter routes) write the same pair.
 */
public class PropertyBinding implements HandlerType {
    private final Resources key;
    private final int valueId;
    private final int stateId;
    private final ValueConverter converter;
    private TimerCallback callback;
    private boolean read = false;
    private int lastValue;
    private Object lastState;

    private PropertyBinding(Resources key, int valueId, int stateId, ValueConverter converter) {
        Preconditions.checkNotNull(key, converter);
        this.key = key;
        this.valueId = valueId;
        this.stateId = stateId;
        this.converter = converter;
    }

    public static PropertyBinding create(Resources key, int valueId, int stateId,
            ValueConverter converter) {
        return new PropertyBinding(key, valueId, stateId, converter);
    }

    public Resources getKey() {
        return key;
    }

    public synchronized void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    public void addRequests(Transaction request, PortContext context) {
        request.add(new IntegerObject(context, valueId, 0));
        request.add(new IntegerObject(context, stateId, 0));
    }

    /**
     * True when the value or the state differs from the last read (the first read always
     * counts).
     */
    public boolean update(Object[] values) {
        IntegerObject value = find(values, valueId);
        ProtocolObject state = find(values, stateId);
        if (value == null || state == null) {
            return false;
        }
        int newValue = value.getValue();
        Object newState = converter.convert(state);
        TimerCallback target;
        boolean changed;
        synchronized (this) {
            changed = !read || newValue != lastValue || !Preconditions.equal(newState, lastState);
            read = true;
            lastValue = newValue;
            lastState = newState;
            target = callback;
        }
        if (target != null) {
            target.update(newValue, newState);
        }
        return changed;
    }

    private static IntegerObject find(Object[] values, int objectId) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof IntegerObject
                && ((IntegerObject) values[i]).getObjectId() == objectId) {
                return (IntegerObject) values[i];
            }
        }
        return null;
    }
}
