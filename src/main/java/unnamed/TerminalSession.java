package unnamed;

/**
 * Logs into the terminal by sending the credentials
 * and keeps track of the resulting login state.
 */
public class TerminalSession extends BasePanel implements LoginSession, Observer3
{
    /**
     * name and data are alternatives for one login; currentData uses data whenever it is non-null.
     */
    private String name;
    private byte[] data = null;
    private Access credentials;
    
    //Result state
    private int state = 0;
    
    /**
     * state holds one of these codes and is read and written under the lock on this. Any code but
     * LOGGING_IN lets a new login start.
     */
    private static final int IDLE = 0;
    private static final int LOGGING_IN = 1;
    private static final int LOGGED_IN = 2;
    private static final int DENIED = 3;
    private static final int REJECTED = 4;


    private final Selector channel;


    public TerminalSession(String title, Selector channel, NamedSource ma)
    {
        super(ma);
        this.channel = channel;
        this.channel.addClient(this);
    }


    /**
     * Attempts to login with the specified credentials with
     * user name or password userName. If the user
     * actually are allowed to login depends on the result
     * code from the remote host.
     * @param role the user's credentials
     * @param userName the user name or user password
     */
    public void login(Access role, String userName)
    {
        // Must run first. It claims LOGGING_IN or throws before any credential is stored.
        ensureIdle();
        credentials = role;
        name = userName;   //Only one non-null at login time
        data = null;
        channel.requestUpdate();
    }
    
   
    
    public void login(Access role, byte[] data)
    {
        ensureIdle();
        credentials = role;
        this.data = data;   //Only one non-null at login time
        channel.requestUpdate();
    }
   
    
    
    /**
     * Ensures that we are in a state to allow a login
     */
    private void ensureIdle()
    {
        // Every state except LOGGING_IN is accepted, including LOGGED_IN, DENIED and REJECTED.
        boolean cancel = true;
        
        synchronized(this)
        {
            if(state != LOGGING_IN)
            {
                cancel = false;
                state = LOGGING_IN;
            }
        }
        
        // Fires outside the lock, and also when the login is refused, before the exception is
        // thrown.
        fireChanged();
        
        if(cancel)
            throw new IllegalStateException
                ("State is currently logged in");
    }

    
    
    /**
     * Resets our state
     */
    private void reset()
    {
        // handleLoginResult calls this while holding the lock on this. Monitors are reentrant, so
        // the inner block does not block. Listeners fired here see IDLE before the caller sets
        // DENIED or REJECTED.
        credentials = null;
        name = null;
        data = null;
        
        synchronized(this)
        {
            state = IDLE;
        }

        fireChanged();
    }
    
    
    /**
     * Returns one of IDLE, LOGGING_IN etc to
     * indicate whether we have successfully logged in
     * @return one of IDLE, LOGGING_IN etc.
     */
    public int getState()
    {
        return readState();
    }



    
    /**
     * Returns the credentials with wich we successfully
     * logged in, or NONE if not logged in.
     * @return the credentials with wich we successfully
     */
    public Access getAccess()
    {
        synchronized(this)
        {
            if(state == LOGGED_IN)
                return credentials;
            else
                return Access.NONE;
        }
    }
    
    

    /**
     * Logs out from the host
     */
    public void logout()
    {
        // Acts only from LOGGED_IN and fires no change event.
        synchronized(this)
        {
            if(state != LOGGED_IN)
                return;

            credentials = null;
            name = null;
            data = null;
            state = IDLE;
        }
    }




    //Low-level logic
    
    /**
     * Returns one of IDLE, LOGGING_IN etc.
     * @return one of IDLE, LOGGING_IN etc.
     */
    private int readState()
    {
       int result = -1;
        
        synchronized(this)
        {
            result = state;
        }
        
        return result;
    }
    
    
    
    //Channel code
    
    public void writeRequest(Transaction portTransaction)
    {
        // Adds nothing to the transaction unless a login is in progress.
        synchronized(this)
        {
            if(state == LOGGING_IN)
            {
                 OctetString obj =
                    new OctetString(PortContext.fromName("terminal", true),
                    586, credentials.getCode());

                obj.setOctets(currentData());
                portTransaction.add(obj);
            }
        }
    }
    
    
    private byte[] currentData()
    {
        // Raw data takes precedence over name. Only ALTERNATE credentials use encodeAlternate.
        if(data != null)
            return data;
        
        if(credentials != Access.ALTERNATE)
            return CredentialCodec.encode(name);
        else
            return CredentialCodec.encodeAlternate(name);
    }
    
    
    public void onAccepted(Object[] objs)
    {
        synchronized(this)
        {
            // An ack that arrives outside LOGGING_IN leaves the state unchanged.
            if(state == LOGGING_IN)
                state = LOGGED_IN;
        }
        
        fireChanged();
    }
    
    
    public void onRejected(Transaction portTransaction)
    {
        synchronized(this)
        {
            if(state == LOGGING_IN)
            {
                // Result code 16 on the first object gives DENIED; any other code gives REJECTED.
                // Both clear the credentials first.
                if(((ProtocolObject)portTransaction.toArray()
                    [0]).getStatus() == 16)
                {
                    reset();
                    state = DENIED;
                }
                else
                {
                    reset();
                    state = REJECTED;
                }
            }
        }
        
        fireChanged();
    }
    
}
