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

	public String getLinkName()
	{
		// An unconfigured link reports fallback values: "Unknown Link", E1 and zero ports of
		// either kind.
		if (this.link.isConfigured())
		{
			return this.link.getSettings().getName() + " Link";
		}
		else
		{
			return "Unknown Link";
		}
	}

	public CapacitySetting getMediaType()
	{
		if (this.link.isConfigured())
		{
			return this.link.getSettings().getCapacity();
		}
		else
		{
			return CapacitySetting.E1;
		}
	}

	public ConnectionType[] getPortKinds()
	{
		// A new array on each call, so callers may modify it.
		return new ConnectionType[] { ConnectionType.STANDARD, ConnectionType.AUXILIARY };
	}

	public boolean supportsKind(ConnectionType kind)
	{
		Preconditions.checkNotNull(kind);

		return (kind == ConnectionType.STANDARD) || (kind == ConnectionType.AUXILIARY);
	}

	public int getPortCount(ConnectionType kind)
	{
		Preconditions.checkNotNull(kind);

		if (this.link.isConfigured() && (kind == ConnectionType.STANDARD))
		{
			return this.link.getSettings().getPortCount();
		}
		else if (this.link.isConfigured() && (kind == ConnectionType.AUXILIARY))
		{
			// The auxiliary count is the link's index, not a port count from the settings.
			return this.link.getIndex();
		}
		else
		{
			return 0;
		}
	}

	public String getPortName(ConnectionType kind, int port)
	{
		Preconditions.checkNotNull(kind);
		// Any kind other than STANDARD or AUXILIARY throws IllegalArgumentException.
		checkKind(kind);

		if (this.link.isConfigured() && (kind == ConnectionType.STANDARD))
		{
			// Ports are numbered from 1. With four ports, 1 to 4 give "Port 1" to "Port 4", and 0
			// or 5 throws.
			if ((port <= 0) || (port > getPortCount(ConnectionType.STANDARD)))
			{
				throw new IndexOutOfBoundsException();
			}

			return "Port " + port;
		}
		else
		{
			// Auxiliary ports, and every port of an unconfigured link, have no name.
			return null;
		}
	}

	public ProtectionType[] getFeatures()
	{
		// A configured and protected port set omits FREQUENCY_DIVERSITY; otherwise all five types
		// are offered.
		boolean hasProtection = this.portSet.isConfigured() && this.portSet.isProtected();

		if (hasProtection)
		{
			return new ProtectionType[] {
				ProtectionType.HOT_STANDBY,
				ProtectionType.RING_PROTECTION,
				ProtectionType.SPACE_DIVERSITY,
				ProtectionType.DUAL_DIVERSITY
			};
		}
		else
		{
			return new ProtectionType[] {
				ProtectionType.FREQUENCY_DIVERSITY,
				ProtectionType.HOT_STANDBY,
				ProtectionType.RING_PROTECTION,
				ProtectionType.SPACE_DIVERSITY,
				ProtectionType.DUAL_DIVERSITY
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
		if (!supportsKind(kind))
		{
			throw new IllegalArgumentException();
		}
	}
}
