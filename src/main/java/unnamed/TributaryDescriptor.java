/*
 * Describes a tributary unit from a ChannelRelay and offers only the STANDARD connection type.
 * Port count, line rate and description come from the relay while isReady holds; otherwise they
 * fall back to 0 ports, E1 and "Unknown Tributary". Each event handled by the base class is
 * followed by a change notice.
 */
package unnamed;

public class TributaryDescriptor extends BasePanel
    implements ComponentContainer
{

    public TributaryDescriptor(NamedSource namedsource, ChannelRelay channelrelay)
    {
        super(namedsource);
        Preconditions.check(channelrelay);
        source = channelrelay;
        // The relay is registered as dependent and change source. The casts require it to
        // implement StateListener2 and ChangeSource, or construction throws ClassCastException.
        addDependent((StateListener2)source);
        addChangeSource((ChangeSource)source);
    }

    public String getDescription()
    {
        if(!isReady())
            return "Unknown Tributary";
        else
            return (new StringBuffer()).append(getPortCount(ConnectionType.STANDARD)).append("x").append(getDataRate()).append(" Tributary").toString();
    }

    public CapacitySetting getDataRate()
    {
        if(!isReady())
            return CapacitySetting.E1;
        else
            return source.getLineRate();
    }

    public ConnectionType[] getPortDirections()
    {
        return (new ConnectionType[] {
            ConnectionType.STANDARD
        });
    }

    public boolean supportsDirection(ConnectionType connectiontype)
    {
        Preconditions.check(connectiontype);
        return connectiontype == ConnectionType.STANDARD;
    }

    public int getPortCount(ConnectionType connectiontype)
    {
        Preconditions.check(connectiontype);
        // Any other type gives 0, not an exception.
        if(!isReady() || connectiontype != ConnectionType.STANDARD)
            return 0;
        else
            return source.getLineCount();
    }

    public String getPortLabel(ConnectionType connectiontype, int i)
    {
        Preconditions.check(connectiontype);
        // checkUnit throws IllegalArgumentException for unsupported types before the index is
        // looked at.
        checkUnit(connectiontype);
        // Ports are numbered from 1 to getPortCount inclusive. When the source is unavailable, every
        // index throws.
        if(i <= 0 || i > getPortCount(connectiontype))
        {
            throw new IndexOutOfBoundsException();
        } else
        {
            return (new StringBuffer()).append("Port ").append(i).toString();
        }
    }

    public ProtectionType[] getSupportedFlags()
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
        if(!supportsDirection(connectiontype))
            throw new IllegalArgumentException();
        else
            return;
    }

    private final ChannelRelay source;
}
