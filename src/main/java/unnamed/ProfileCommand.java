package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * This TypedArrayNode describes the licenses or paths on a terminal.
 */
public class ProfileCommand extends TypedArrayNode implements Observer {
    private final TransactionPoller transactionPoller;
    /**
     * Licenses from the current response. The list is rebuilt whenever an entry with index 1
     * arrives.
     */
    private final List licenses = new ArrayList();

    /**
     * Constructs an instance with the specified label, Context, Binder, and
     * changeSource.
     *
     * @param label the label of this node
     *
     * @param context the Context providing the network address of the
     *        Terminal to operate on
     *
     * @param binder the Binder used to access the Terminal
     *
     * @param changeSource the ChangeSource to post changed events to
     */
    public ProfileCommand(String label, Context context, Binding binder, NamedSource changeSource) {
        super(label, changeSource);
        this.transactionPoller = new TransactionPoller(this, getStatusListener(), context, binder );
    }

    public void applyRate( int rate ) {
        transactionPoller.setDelay( getRate() );
    }

    public void notifyActive(boolean enabled) {
        transactionPoller.setEnabled( enabled ) ;
    }

    public void startHardware() {
        transactionPoller.start2();
    }

    public void stopHardware() {
        transactionPoller.stop();
    }

    public void prepareRequest(Transaction simulator) {
        IntegerObject request;

        // Reads fields 314 and 315, which onValues receives as arguments[0] and
        // arguments[1].
        request = new IntegerObject(transactionPoller.getSchema(), 314, 0);
        simulator.add( request );

        request = new IntegerObject(transactionPoller.getSchema(), 315, 0);
        simulator.add( request );
    }

    public void onValues(Object[] arguments) {
        IntegerObject intItem;
        int value;
        int id;

        CircuitRate circuitRate;
        Device2 device;
        PathLicense pathLicense;

        // The entry index comes from the first argument's attributes and decides whether the list
        // restarts.
        id = ( (ProtocolObject) arguments[0] ).getAttributes().getIndex() ;

        intItem = (IntegerObject) arguments[0];
        value = intItem.getValue();
        try {
            circuitRate = CircuitRate.fromChannelCount( value );
        }
        catch (Exception ignored) {
            assert false;
            circuitRate = CircuitRate.RATE_4X_E1;
        }

        intItem = (IntegerObject) arguments[1];
        value = intItem.getValue();
        try {
            device = Device2.fromCode( value );
        }
        catch (Exception ignored) {
            assert false;
            device = Device2.UNKNOWN;
        }

        // the first entry of a response starts a new list
        if (id == 1)
            licenses.clear();

        pathLicense = new PathLicense( circuitRate, device ) ;
        licenses.add(pathLicense) ;
    }

    /**
     * Copies the list under this object's lock, then sets the items and fires the change outside
     * the lock.
     */
    public void reset() {
        PathLicense[] safeCopy;
        synchronized ( this ) {
            safeCopy = new PathLicense[ licenses.size() ];
            licenses.toArray( safeCopy );
        }
        setItems( safeCopy );
        resume();
        fireChanged();
    }
}
