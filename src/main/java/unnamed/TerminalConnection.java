package unnamed;

/**
 * A base class that facilitates bi-directional communication with the terminal.
 */
public abstract class TerminalConnection extends StatefulComponent implements FrameListener {
    // fields
    private Disposable disposable;
    private Context context;

    /**
     * Guarded by this object's lock in both the setter and the getter.
     */
    private int state2 = 0 ;

    /**
     * cancelSends clears this after asking the link to cancel it.
     */
    private Packet pendingPacket = null;


    private RadioConnection connection ;

    /**
     * Creates an instance with a label and references to a Context and a
     * Disposable.
     *
     * @exception NullPointerException Indicates some of the arguments were null.
     */
    public TerminalConnection(String label, Context context , Disposable disposable ) {
        super(label) ;
        Preconditions.checkNotNull(disposable, context);

        this.disposable = disposable;
        this.context = context;
    }

    /**
     * Fails whenever assertions are enabled.
     */
    public final void checkState() {
        assert false;
    }

    /**
     * Event codes passed to notifyEvent are -3 for suspend, -2 for stop, and -1 for a connection
     * status other than UP.
     */
    public final void onSuspend() {
        notifyEvent(-3);
    }

    public final void onStop() {
        notifyEvent(-2);
    }

    public abstract void notifyEvent(int event);

    /**
     * detach runs before cancelSends, so this listener is removed before the pending packet is
     * cancelled. detach leaves connection set, so the cancel still reaches the old link.
     */
    public final void reset() {
        detach();
        cancelSends();
        notifyCleared();
    }

    public final void commitFailed(String errorMessage) {
        final String message = "Failed to commit changes to the terminal.";
        detach();
        cancelSends();
        notifyCreated(new String[]{message, "- " + errorMessage});
    }

    public final void discard() {
        detach();
        cancelSends();
    }

    /**
     * Connects to the terminal at the address from the context.
     *
     * @return this instance's internal reference to the TerminalLink.
     */
    public final RadioConnection connect() {
        return connectTo(currentAddress());
    }

    /**
     * Connects to the terminal at the default application address.
     *
     * @return this instance's internal reference to the TerminalLink.
     */
    public final RadioConnection connectToDefault() {
        return connectTo(disposable.getDefaultAddress());
    }

    /**
     * Returns true if this component is connected to an address other than the
     * default address.
     */
    public final boolean isNotDefault() {
        IpAddress address = currentAddress();
        IpAddress defaultAddress = disposable.getDefaultAddress();
        return !address.equals(defaultAddress);
    }

    public final void log(String what) {}

    public final void setState2(int state) {
        synchronized ( this ) {
            state2 = state ;
        }
    }

    public final synchronized int getState2() {
        return state2 ;
    }


    public final void setPendingPacket( Packet packet ) {
        pendingPacket = packet ;
    }

    public final Packet getPendingPacket() {
        return pendingPacket ;
    }

    /**
     * Needs both a link and a pending packet. Failures from cancel are ignored, and the pending
     * packet is dropped either way.
     */
    private void cancelSends() {
        if (connection != null && pendingPacket != null) {
            log( "Cancelling sends" ) ;
            try { connection.cancel( pendingPacket ) ; }
            catch (Exception e) {}
            pendingPacket = null ;
        }
    }

    private void detach() {
        if (connection != null) { connection.removeListener( this ) ; }
    }

    /**
     * Any previous link is detached and its pending send cancelled before the new link replaces
     * it. No listener is added to the new link here.
     */
    private RadioConnection connectTo(IpAddress address) {
        detach();
        cancelSends();
        connection = EventHub.getInstance().get( address );
        return connection;
    }

    private IpAddress currentAddress() {
        return context.getAddress();
    }

    private void onStatusChanged(ConnectionState status) {
        // Any status other than UP, including null, is reported as event -1.
        if(status != ConnectionState.UP)
        {
            log( "Connection status changed to " + status ) ;
            notifyEvent(-1);
        }
    }

    public void onStatusChanged(StatusEvent e) {
        onStatusChanged(e.getStatus());
    }
}
