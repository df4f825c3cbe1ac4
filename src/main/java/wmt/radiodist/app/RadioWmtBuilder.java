/*
 * Launches a terminal front end on top of WmtBuilder, either from main with command-line options
 * or as a Runnable. Options set the terminal address and login, connectTerminal checks
 * reachability through the shared EventHub, and start3 opens a session whose change events are
 * watched. When a handled event arrives, the session's state model is shown if the session is
 * ready; otherwise the launch is aborted.
 */
package wmt.radiodist.app;

import unnamed.Access;
import unnamed.Binding;
import unnamed.ChangeSource;
import unnamed.ComponentFactory8;
import unnamed.ConcreteLocationContainer;
import unnamed.Context;
import unnamed.Element2;
import unnamed.EventHandler;
import unnamed.EventHub;
import unnamed.ExecutionEvent;
import unnamed.IpAddress;
import unnamed.ModelFactory;
import unnamed.Notification;
import unnamed.SessionWatcher;
import unnamed.StringParam;
import unnamed.TerminalType;
import unnamed.WmtBuilder;

import wmt.common.app.CommandLineArgumentAcceptor;

public class RadioWmtBuilder extends WmtBuilder implements Runnable, 
                                                            CommandLineArgumentAcceptor {

    public static void main(String[] arguments) { 
        new RadioWmtBuilder().launch(arguments);        
    }

    public void run() {
        launch();
    }    
    
    private ConcreteLocationContainer session;
    private SessionWatcher connector;
    /**
     * Static, so every builder and its inner context hand out the same parameter object.
     */
    private static final StringParam terminalType = new StringParam("terminal");
    private final ConnectionContext listener = new ConnectionContext();

    // Also takes the compared object as the terminal address.
    public boolean equals( Object container ) {
        // A non-blank String argument replaces the stored terminal address before the superclass
        // comparison runs; any other argument leaves the address unchanged.
        IpAddress address = toAddress(container);
        if (address != null)
            ipAddress = address;
        return super.equals(container);
    }

    private IpAddress toAddress(Object container) {
        if (isBlank(container))
            return null;
        return new IpAddress(container.toString());
    }

    private boolean isBlank(Object container) {
        // Null, non-String objects and whitespace-only strings all count as blank.
        return (container == null) || !(container instanceof String)
            || container.toString().trim().length() == 0 ;
    }

    public boolean connectTerminal() {
        setProgress( 1, 45, "Connecting to: " + getIpAddress() );
        // The hub is shut down, then asked for the address; whether it contains the address
        // afterwards decides success, and a miss shows the error text and returns false.
        EventHub.getInstance().shutdown();
        EventHub.getInstance().get( getIpAddress(), null );
        if (!EventHub.getInstance().contains(getIpAddress())) {
            showError( connectionFailureMessage() );
            return false;
        }
        return true;
    }

    public String connectionFailureMessage() {
        return "Portal cannot connect to the terminal at IP address '"
            + getIpAddress() + "'.\n\n" + "This problem could have occurred because the terminal is not operational,\n"
            + "or as the result of a network problem.\n\n";
    }

    public ModelFactory createModel() {
        return new ComponentFactory8();
    }

    public void start3() {
        initialize();
    }

    private void initialize() {
        // The same context object fills both roles, supplying the address and receiving
        // notifications.
        session = (ConcreteLocationContainer) getSessionManager().createSession(listener,listener);
        connector = new SessionWatcher(this);
        connector.watch(new ChangeSource[]{ session}, new EventHandler[]{
            new EventHandler() {
                public void handleEvent(ExecutionEvent evt) {
                    // The else pairs with the inner isReady test, so event types other than 2 to 5
                    // are ignored, while handled ones either open the terminal or abort.
                    if (evt.getType() == 2 ||
                        evt.getType() == 3 ||
                        evt.getType() == 4 ||
                        evt.getType() == 5)
                        if (session.isReady())
                            openTerminal();
                        else
                            showFailure();
                }

                private void openTerminal() {
                    TerminalType terminal = session.getStateModel();
                    // Both outcomes stop the watcher before showing the terminal or aborting.
                    connector.stop();
                    showTerminal(terminal);
                }

                private void showFailure() {
                    connector.stop();
                    RadioWmtBuilder.this.abort();
                }
            }
        } );
    }

    /**
     * Unrecognised options are ignored; the password becomes bytes in the platform default
     * charset.
     */
    public void addCommandLineArgument(String option, String value) {
        if (option.equals("ip-address")) {
            this.ipAddress = new IpAddress(value);
        }
        else if (option.equals("login-user")) {
            this.loginUser = Access.parse(value);
        }
        else if (option.equals("login-password")) {
            this.loginPassword = value.getBytes();
        }
    }

    public static StringParam getTerminalType() {
        return terminalType;
    }

    private class ConnectionContext implements Context,Binding {

        private final RadioWmtBuilder owner = RadioWmtBuilder.this;
        
        /**
         * Read from the builder on each call, so an address set later by an option or by equals is
         * picked up.
         */
        public IpAddress getAddress() {
            return owner.getIpAddress();
        }

        /**
         * Notifications are accepted and ignored.
         */
        public void onEvent(Notification ev) {
        
        }

        public Element2 getElement() {
            return getTerminalType();
        }
    }

}
