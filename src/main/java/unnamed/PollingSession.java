/*
 * Connects a RadioConnection2 poller to this node's lifecycle. Start, stop and focus are passed on
 * to the poller. onEvent asks for one integer object (761, index 0), and onValues turns the reply
 * into an NtpStatus state.
 */
package unnamed;

public class PollingSession extends StatefulNode implements DataListener {

    private RadioConnection2 poller = null;

    public PollingSession(final NamedSource desc, final Context devAdapter, final Binding dproxy) {
        super(desc);
        poller = new RadioConnection2(this, getStatusListener(), devAdapter, dproxy);
    }

    public void applyRate(final int rate) {
        poller.setPriority(getRate());
    }

    public void applyState() {}

    public void notifyActive(final boolean focused) {
        poller.setActive(focused);
    }

    public void startHardware() {
        poller.start();
    }

    public void stopHardware() {
        poller.stop();
    }

    public void onEvent(final Transaction sender) {
        sender.add(new IntegerObject(PortContext.terminalActive, 761, 0));
    }

    public void onValues(final Object[] values) {
        final IntegerObject value = (IntegerObject) values[0];
        // Only the mapping and setState are guarded: a code NtpStatus can't map keeps the previous
        // state, and refresh11 and resume still run.
        try {
            final NtpStatus s = NtpStatus.fromValue(value.getValue());
            setState(s);
        }  catch(Exception e) {}
        refresh11();
        resume();
    }

}
