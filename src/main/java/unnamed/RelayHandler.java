package unnamed;

/**
 * Keeps the relay's link to the terminal: starting connects to the terminal of the context and
 * listens to the link; a suspend, a stop or a link that is not up (-3, -2, -1) drops the pending
 * send and leaves the link.
 */
public class RelayHandler extends TerminalConnection {

    public RelayHandler(String name, Context context, Disposable relay) {
        super(name, context, relay);
    }

    public void onActivate() {
        RadioConnection link = connect();
        if (link == null) {
            notifyCreated(new String[] {"Cannot connect"});
            return;
        }
        link.addListener(this);
        notifyCleared();
    }

    public void notifyEvent(int event) {
        if (event < 0) {
            discard();
        }
    }
}
