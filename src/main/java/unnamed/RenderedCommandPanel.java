package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the loopback and AIS state of a card's tributary lines for LoopbackPanel3. Each poll walks
 * the lines' table; for the key of a line's loopback pair (Resources.PAIR) the control binding is
 * given the loopback duration and type (LoopbackMode), for the key of its transmit AIS control
 * (Resources.AIS) the AIS duration, each from the line's row. The radio side of a multiplexer card
 * has the loopback pair only (556 and 555); the line side of a tributary card has loopback (46 and
 * 45) and AIS (47).
 */
public class RenderedCommandPanel extends Holder implements ProbeSource, Observer {

    private final boolean radioSide;
    private final TransactionPoller poller;
    private final Map callbacks = new HashMap();

    public RenderedCommandPanel(String name, boolean radioSide, Context context, Binding binding,
            NamedSource source) {
        super(source);
        this.radioSide = radioSide;
        setTitle(name);
        poller = new TransactionPoller(this, getStatusListener(), context, binding);
    }

    private int getDurationId() {
        return radioSide ? 0x22C : 0x2E;
    }

    private int getTypeId() {
        return radioSide ? 0x22B : 0x2D;
    }

    /**
     * Keys of other kinds, and AIS keys on the radio side, get nothing.
     */
    public synchronized void register(TimerCallback callback, Resources key) {
        Preconditions.checkNotNull(callback, key);
        if (key.isKind(Resources.PAIR) || (key.isKind(Resources.AIS) && !radioSide)) {
            callbacks.put(key, callback);
        }
    }

    /**
     * Polling goes on after the controls' change was aborted, so they show the terminal's state.
     */
    public void onStarted() {
        resume();
    }

    public void prepareRequest(Transaction request) {
        request.add(new IntegerObject(poller.getSchema(), getDurationId(), 0));
        request.add(new IntegerObject(poller.getSchema(), getTypeId(), 0));
        if (!radioSide) {
            request.add(new IntegerObject(poller.getSchema(), 0x2F, 0));
        }
    }

    /**
     * One line's row of the walk.
     */
    public void onValues(Object[] values) {
        int row = ((ProtocolObject) values[0]).getAttributes().getIndex();
        TimerCallback pair;
        TimerCallback ais;
        synchronized (this) {
            pair = (TimerCallback) callbacks.get(new Resources(Resources.PAIR, row));
            ais = (TimerCallback) callbacks.get(new Resources(Resources.AIS, row));
        }
        int duration = ((IntegerObject) values[0]).getValue();
        int type = ((IntegerObject) values[1]).getValue();
        if (pair != null) {
            LoopbackMode mode;
            try {
                mode = LoopbackMode.fromCode(type);
            } catch (IllegalArgumentException e) {
                // A type the program does not know leaves both loopback controls off.
                mode = null;
            }
            pair.update(mode == null ? 0 : duration, mode);
        }
        if (ais != null && values.length > 2) {
            int value = ((IntegerObject) values[2]).getValue();
            ais.update(value, value == 0 ? StatusSnapshot.OFF_VALUE : StatusSnapshot.OFF_CHOICE);
        }
    }

    /**
     * The walk of the lines has ended (status 33); the next one follows after the rate.
     */
    public void reset() {
        resume();
    }

    public void applyRate(int rate) {
        poller.setDelay(getRate());
    }

    public void applyState() {
    }

    public void notifyActive(boolean active) {
        poller.setEnabled(active);
    }

    public void startHardware() {
        poller.start2();
    }

    public void stopHardware() {
        poller.stop();
    }
}
