/*
 * Describes a link as a port container, taking name, capacity and channel counts from the link
 * settings and protection options from the port set. Each query first checks whether the link is
 * ready, and otherwise falls back to fixed values: Unknown Link, E1, zero ports or a null label.
 * Both sources are dependents and change sources, and an event refreshes the panel after the base
 * handling.
 */
package unnamed;

public class LinkDescriptor2 extends BasePanel implements ComponentContainer
{
	private final SettingsSource link;

	private final LinkDescriptor portSet;

	public LinkDescriptor2(String name, SettingsSource link, LinkDescriptor portSet, NamedSource context)
	{
		super(context);

		Preconditions.checkNotNull(link, portSet);

		this.link = link;
		this.portSet = portSet;

		addDependent((StateListener2) this.link, true);
		addDependent((StateListener2) this.portSet, true);

		addChangeSource(this.link);
		addChangeSource(this.portSet);
	}

    // BEGIN: ComponentContainer

	public String getDescription()
	{
		if (this.link.isReady())
		{
			return this.link.getSettings().getName2() + " Link";
		}
		else
		{
			return "Unknown Link";
		}
	}

	public CapacitySetting getDataRate()
	{
		if (this.link.isReady())
		{
			return this.link.getSettings().getFamily();
		}
		else
		{
			// Default capacity while the link settings are not ready.
			return CapacitySetting.E1;
		}
	}

	public ConnectionType[] getPortDirections()
	{
		return new ConnectionType[] { ConnectionType.STANDARD, ConnectionType.AUXILIARY };
	}

	public boolean supportsDirection(ConnectionType kind)
	{
		Preconditions.checkNotNull(kind);

		// Only STANDARD and AUXILIARY are supported; checkKind throws IllegalArgumentException for
		// anything else.
		return (kind == ConnectionType.STANDARD) || (kind == ConnectionType.AUXILIARY);
	}

	public int getPortCount(ConnectionType kind)
	{
		Preconditions.checkNotNull(kind);

		if (this.link.isReady() && (kind == ConnectionType.STANDARD))
		{
			return this.link.getSettings().getChannelCount();
		}
		else if (this.link.isReady() && (kind == ConnectionType.AUXILIARY))
		{
			// The link's index is its number of auxiliary channels for its capacity and modulation.
			return this.link.getIndex();
		}
		else
		{
			return 0;
		}
	}

	public String getPortLabel(ConnectionType kind, int port)
	{
		Preconditions.checkNotNull(kind);
		checkKind(kind);

		if (this.link.isReady() && (kind == ConnectionType.STANDARD))
		{
			// Ports are numbered from 1: with 8 channels, ports 1 to 8 get labels and 0 or 9
			// throw.
			if ((port <= 0) || (port > getPortCount(ConnectionType.STANDARD)))
			{
				throw new IndexOutOfBoundsException();
			}

			return "Port " + port;
		}
		else
		{
			// AUXILIARY ports, and any port before the link is ready, have no label.
			return null;
		}
	}

	public ProtectionType[] getSupportedFlags()
	{
		// A configured, protected port set drops frequencyDiversity from the list.
		boolean hasProtection = this.portSet.isConfigured() && this.portSet.isProtected();

		if (hasProtection)
		{
			return new ProtectionType[] {
				ProtectionType.hotStandby,
				ProtectionType.ringProtection,
				ProtectionType.spaceDiversity,
				ProtectionType.dualDiversity
			};
		}
		else
		{
			return new ProtectionType[] {
				ProtectionType.frequencyDiversity,
				ProtectionType.hotStandby,
				ProtectionType.ringProtection,
				ProtectionType.spaceDiversity,
				ProtectionType.dualDiversity
			};
		}
	}

    // END: ComponentContainer

    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        refresh();
    }

	private void checkKind(ConnectionType kind)
	{
		if (!supportsDirection(kind))
		{
			throw new IllegalArgumentException();
		}
	}
}
