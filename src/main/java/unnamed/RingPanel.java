/*
 * A ring-type link whose port counts and alarm criteria come from a LimitSetting resolved when the
 * secondary side is set. The ring port count is that setting's limit code. Each side's excess is
 * the side's own port count minus the ring count, or zero if that side is disabled. East maps to
 * the primary link and entry 0, west to the secondary.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class RingPanel extends AbstractLink
    implements AlarmCriteriaHolder
{
	private LimitSetting ringData = null;

	public RingPanel(String name, Context manager, ModelFactory modelFactory, Session parent)
	{
		super(name, manager, modelFactory, parent);
	}

	public void setSecondary(Element2 element, Item tree)
	{
		super.setSecondary(element, tree);
		// Resolved as required. Until setSecondary runs, ringData is null, which hasRingData
		// treats like a setting that is not ready.
		this.ringData = ((LimitSetting) resolve(CertificateKeys.PORT_CONFIG, BindingTypes.DEFAULT, true));
		addDependent(this.ringData);
		addChangeSource(this.ringData);
		// The ring size binding becomes a dependent but, unlike the port configuration, not a
		// change source.
		addDependent((Component2) resolve(CertificateKeys.RING_SIZE, BindingTypes.DEFAULT, true));
	}

	public int getPortCount(ConnectionType portType)
	{
		if (portType == ConnectionType.RING)
			return countValue();
		// A ring count of 4 with 6 STANDARD ports on an enabled primary gives an east excess of 2.
		if (portType == ConnectionType.RING_EXCESS_EAST)
			return diffA(ConnectionType.STANDARD, countValue());
		if (portType == ConnectionType.RING_EXCESS_WEST)
			return diffB(ConnectionType.STANDARD, countValue());
		// The auxiliary ring count is fixed at 0, so auxiliary excess is a side's whole AUXILIARY
		// count.
		if (portType == ConnectionType.AUXILIARY)
			return zeroCount();
		if (portType == ConnectionType.AUXILIARY_EXCESS_EAST)
			return diffA(ConnectionType.AUXILIARY, zeroCount());
		if (portType == ConnectionType.AUXILIARY_EXCESS_WEST)
			return diffB(ConnectionType.AUXILIARY, zeroCount());
		return super.getPortCount(portType);
	}

	private int zeroCount()
	{
		return 0;
	}

	public ConnectionType[] getPortTypes()
	{
		return new ConnectionType[] { ConnectionType.RING, ConnectionType.RING_EXCESS_EAST, ConnectionType.RING_EXCESS_WEST,
		    ConnectionType.AUXILIARY, ConnectionType.AUXILIARY_EXCESS_EAST, ConnectionType.AUXILIARY_EXCESS_WEST };
	}

	public ComponentType2 getFirstChild()
	{
		return ComponentType2.RING;
	}

	public int getPortCount()
	{
		return 2;
	}

	/**
	 * The east side of the ring is the primary link, the west side the secondary (see diffA and
	 * diffB).
	 */
	public Item getEastNode()
	{
		return getPrimary();
	}

	public Item getWestNode()
	{
		return getSecondary();
	}

	public Instance getEntry(int index)
	{
		checkIndex(index);
		
		// Index 0 selects the primary input; any other index checkIndex accepts selects the
		// secondary.
		return Instance.of(index == 0 ? getPrimaryInput() : getSecondaryInput());
	}

	public String getEntryName(int index)
	{
		checkIndex(index);
		String name = index == 0 ? getPrimaryName() : getSecondaryName();
		// Built as the formatted label and name, a colon, the chosen side's name, then " NMS".
		return new StringBuffer().append(NamedNodeComponent.formatLabel(getLabel(), getName())).append(": ").append(name).append(" NMS").toString();
	}

	public void handleEvent(NamedValueEvent data)
	{
		super.handleEvent(data);
		refresh();
	}

	public String getUnknownLinkName()
	{
		assert false;
		return "Unknown Ring";
	}

	public String getProtectedLinkName()
	{
		return "Unknown Ring";
	}

	private int countValue()
	{
		return hasRingData() ? this.ringData.getLimitCode() : 0;
	}

	private boolean hasRingData()
	{
		return (this.ringData != null) && (this.ringData.isReady());
	}

	public AlarmCriteria getCriteria()
	{
		// Without a ready setting, criteria read as NORMAL and the setters below do nothing.
		return hasRingData() ? this.ringData.getLimit() : AlarmCriteria.NORMAL;
	}

	public void setCriteria(AlarmCriteria c)
	{
		if (hasRingData())
			this.ringData.setLimit(c);
	}

	public AlarmCriteria getDefaultCriteria()
	{
		return hasRingData() ? this.ringData.getDefaultLimit() : AlarmCriteria.NORMAL;
	}

	public void setDefaultCriteria(AlarmCriteria c)
	{
		if (hasRingData())
			this.ringData.setDefaultLimit(c);
	}

	private int diffA(ConnectionType portType, int ringCount)
	{
		return isPrimaryEnabled() ? getPrimaryPortCount(portType) - ringCount : 0;
	}

	private int diffB(ConnectionType portType, int ringCount)
	{
		return isSecondaryEnabled() ? getSecondaryPortCount(portType) - ringCount : 0;
	}

	public ConnectionType[] getDefaultPorts()
	{
		Arrays.asList(super.getDefaultPorts());
		List ringDefaults = Arrays.asList(new ConnectionType[] { ConnectionType.RING, ConnectionType.RING_EXCESS_EAST,
		    ConnectionType.RING_EXCESS_WEST });

		return (ConnectionType[]) ringDefaults.toArray(new ConnectionType[ringDefaults.size()]);
	}
}
