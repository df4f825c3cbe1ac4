package unnamed;

/**
 * Keeps the alarm state read over the radio connection and hands it to the
 * channel states that ask for it.
 */
public class AlarmController extends Holder implements ViewContainer, DataListener
{
    // Last alarm state read, one byte per slot
    private byte[] lastState;

    // The connection that reads the alarm state
    private RadioConnection2 radioConnection;

    // Our sources
    private TuningView source;
    /**
     * sourceActive is true when there is no source or the source allows alarms. monitoring records
     * whether radioConnection has been started and not yet stopped.
     */
    private boolean sourceActive;
    private boolean monitoring;

    private boolean paused;




    /**
     * Creates a new alarm detail container for this device.
     */
    public AlarmController(Context context, Binding binding, TuningView source, NamedSource user)
    {
        super(user);

        // Zeroes out the state
        lastState = new byte[0];

        // No radio connection as yet
        radioConnection = null;

        // Initialize our guy that talks to the wireless network.
        this.source = source;
        // Created in the constructor, so every method may use radioConnection without a null
        // check.
        radioConnection = new RadioConnection2(this, getStatusListener(), context, binding);

        // Initialize the state of this object.
        initialize();

        // And the guy for the source if exist.
        if (source != null)
        {
            addChangeSource(source);
        }
        else
        {
            // Without a source the alarms are always enabled.
            sourceActive = true;
        }

    }




    public synchronized void attach(ChannelState state)
    {
        // Hand the stored alarm state of this slot to the state.
        try
        {
            // Before the first read, lastState is empty, so every slot lands in the catch block.
            // Slots past the last read array or negative slots land there too, and the state is
            // left unchanged. With assertions enabled, an active state fails there.
            state.setState(DataConverter.unsignedByte(lastState[state.getSlot()]));
        }
        catch(IndexOutOfBoundsException caught)
        {
            // If something tries to mess with us before we've set our state, we
            // ignore it and set the state OFF.
            assert !state.isActive() : "Can not find alarm state, assuming it should be off.";
        }
    }




    public void applyRate(int rate)
    {
        // Pass our rate on to the connection.
        radioConnection.setPriority(getRate());
    }




    public void applyState()
    {
    }




    public void notifyActive(boolean active)
    {
        // Enable the radio connection
        radioConnection.setActive(active);
    }




    /**
     * Our parent has asked us to kick off operations.
     */
    public void startHardware()
    {
        // With alarms disallowed by the source, the connection is not started; the controller is
        // marked paused and the current state is refreshed instead.
        if (sourceActive)
        {
            // We're in business.
            monitoring = true;

            radioConnection.start();
            paused = false;
        }
        else
        {
            // Put us in paused mode.
            paused = true;
            resume();

            // And refresh the state
            refresh11();
        }
    }




    public void stopHardware()
    {
        // Guarded so the connection is stopped only once per start.
        if (monitoring)
        {
            monitoring = false;
            radioConnection.stop();
        }
    }




    /**
     * Adds the alarm state request to the transaction.
     * <p>
     * @param transaction the transaction to add to.
     */
    public void onEvent(Transaction transaction)
    {
        transaction.add(new OctetString(radioConnection.getSchema(), 27, 0));
    }





    /**
     * Receives the values read by the transaction.
     * <p>
     * @param values variables from the transaction.
     */
    public void onValues(Object[] values)
    {
        // There is exactly one value for us in the result set.
        byte[] octets = ((OctetString)values[0]).getOctets();

        // values[0] must be an OctetString. Only a changed state is stored and refreshed, but
        // resume runs after every read.
        if (differsFrom(octets))
        {
            // Save them
            lastState = octets;

            // And update it all
            refresh11();
        }

        // We're done here.
        resume();
    }




    /**
     * A length change counts as a difference, so the first non-empty read always differs from the
     * initial empty array.
     */
    private boolean differsFrom(byte[] octets)
    {
        if (octets.length != lastState.length)
        {
            return true;
        }
        else
        {
            boolean returnValue = false;

            // Same length, but content might not be.  Test each one for variance.
            for (int i = 0; i < octets.length; i++)
            {
                if (octets[i] != lastState[i])
                {
                    returnValue = true;
                    break;
                }
            }

            return returnValue;
        }
    }




    public boolean canRun()
    {
        // Armed only when the parent agrees, the controller is not paused and the source allows
        // alarms; it runs for its users, who have just started it.
        return super.canRun() && !paused && sourceActive;
    }




    ////////////////////////////////////
    // The GUI-based listener implementations
    public void handleEvent(NamedValueEvent evt)
    {
        // The flag is updated first, so the start or stop decision below uses the source's current
        // setting.
        updateEnabledFlag();

        // If we're active, and our platform says we can update, then do it already!!
        if (sourceActive && isRunning())
        {
            // In this case, we need to make sure we've started/restarted
            if (!monitoring)
            {
                doStartFor(this);
            }
        }
        else
        {
            // If we're NOT active, we should stop!
            if (monitoring)
            {
                // We should stop listening for updates
                doStopFor(this);
            }
        }
    }




    /**
     * Takes the enable flag from the source and then does the rest of
     * the refresh in the parent.
     */
    public void refresh()
    {
        // Unlike updateEnabledFlag, this sets the flag without calling refresh11 itself; the
        // parent's refresh follows.
        sourceActive = (source == null || source.allowsAlarms());

        // Now do the rest
        super.refresh();
    }




    private void updateEnabledFlag()
    {
        boolean enabled = (source == null || source.allowsAlarms());

        // If something changed, go for it.
        if (enabled != sourceActive)
        {
            sourceActive = enabled;

            refresh11();
        }
    }

}
