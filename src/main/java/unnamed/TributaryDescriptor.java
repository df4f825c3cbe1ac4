package unnamed;

public class TributaryDescriptor extends BasePanel
    implements ComponentContainer
{

    public TributaryDescriptor(NamedSource namedsource, ChannelRelay channelrelay)
    {
        super(namedsource);
        Preconditions.check(channelrelay);
        source = channelrelay;
        addDependent((StateSubject)source);
        addChangeSource((ChangeSource)source);
    }

    /**
     * The result is the STANDARD port count, "x", the rate's string form, then " Tributary". For
     * example, 4 ports gives "4x" followed by the rate.
     */
    public String getDescription()
    {
        if(!isReady())
            return "Unknown Tributary";
        else
            return (new StringBuffer()).append(countPorts(ConnectionType.STANDARD)).append("x").append(getRate()).append(" Tributary").toString();
    }

    public CapacitySetting getRate()
    {
        // While unavailable, the rate reads as E1 and the port count as 0.
        if(!isReady())
            return CapacitySetting.E1;
        else
            return source.getCapacity();
    }

    public ConnectionType[] getSupportedUnits()
    {
        return (new ConnectionType[] {
            ConnectionType.STANDARD
        });
    }

    public boolean supportsUnit(ConnectionType connectiontype)
    {
        Preconditions.check(connectiontype);
        return connectiontype == ConnectionType.STANDARD;
    }

    public int countPorts(ConnectionType connectiontype)
    {
        Preconditions.check(connectiontype);
        // Only STANDARD connections have ports; any other type counts 0.
        if(!isReady() || connectiontype != ConnectionType.STANDARD)
            return 0;
        else
            return source.getPortCount();
    }

    public String portName(ConnectionType connectiontype, int i)
    {
        Preconditions.check(connectiontype);
        checkUnit(connectiontype);
        // Ports are numbered from 1 to countPorts inclusive. When the source is unavailable, every
        // index throws.
        if(i <= 0 || i > countPorts(connectiontype))
        {
            throw new IndexOutOfBoundsException();
        } else
        {
            return (new StringBuffer()).append("Port ").append(i).toString();
        }
    }

    public ProtectionType[] getSupportedModes()
    {
        return (new ProtectionType[] {
            ProtectionType.tributaryProtection, ProtectionType.tributaryAlwaysOn
        });
    }

    public void handleEvent(NamedValueEvent namedvalueevent)
    {
        super.handleEvent(namedvalueevent);
        fireChanged();
    }

    private void checkUnit(ConnectionType connectiontype)
    {
        if(!supportsUnit(connectiontype))
            throw new IllegalArgumentException();
        else
            return;
    }

    private final ChannelRelay source;
}
