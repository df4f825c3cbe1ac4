/*
 * Defines a fixed set of component kinds for the device settings screens. Each kind records
 * whether it is enabled for each of four ProtectionType values, plus a default for any other type.
 * The constructor is private, so these constants are the only instances. isEnabledFor picks one of
 * the five flags from the type it is given. equals and hashCode look only at the label, so two
 * kinds with the same label compare equal whatever their flags.
 */
package unnamed;

/**
 * This class is used to define the types of components that may
 * be used while applying settings to the device.
 */

public class ComponentType
{
	/**
	 * The five booleans after the label are, in order, the hotStandby, spaceDiversity,
	 * frequencyDiversity, ringProtection and default flags. This combo is enabled only under
	 * ringProtection.
	 */
	public static final ComponentType CAPACITY_COMBO = new ComponentType("Capacity Combo",
																																			 false,
																																			 false,
																																			 false,
																																			 true,
																																			 false);
																																			 
	public static final ComponentType MODULATION_COMBO = new ComponentType("Modulation Combo",
																																				 false,
																																				 false,
																																				 false,
																																				 true,
																																				 false);																																				 
	
	public static final ComponentType LINK_SETTINGS = new ComponentType("Link Settings",
																																			false,
																																			false,
																																			true,
																																			true,
																																			false);
																																			
	/**
	 * Enabled under ringProtection and also for any protection type outside the four checked in
	 * isEnabledFor.
	 */
	public static final ComponentType PEER_POLARIZATION_PANEL = new ComponentType("Peer Polarization Panel",
																																								false,
																																								false,
																																								false,
																																								true,
																																								true);
																																							
	/**
	 * All five flags are false, so isEnabledFor returns false for every protection type.
	 */
	public static final ComponentType PEER_POLARIZATION_IP_ADDRESS_FIELD = new ComponentType("Peer Polarization IP Address Field",
																																														false,
																																														false,
																																														false,
																																														false,
																																														false);
																																			
	/**
	 * The label text is the identity used by equals and hashCode, so editing it changes which
	 * instances compare equal.
	 */
	public static final ComponentType PEER_POLARIZATION_CHASSIS_TYPE_COMBO = new ComponentType("Peer Polarization Chassic Type Combo",
																																															false,
																																															false,
																																															false,
																																															false,
																																															false);
	
	/**
	 * Enabled for all four named protection types but not for the default case.
	 */
	public static final ComponentType PEER_POLARIZATION_SLOT_COMBO = new ComponentType("Peer Polarization Slot Combo",
																																											true,
																																											true,
																																											true,
																																											true,
																																											false);
	
	public static final ComponentType PEER_POLARIZATION_POLARITY_COMBO = new ComponentType("Peer Polarization Polarity Combo",
																																												 false,
																																												 false,
																																												 true,
																																												 true, 
																																												 false);
																																			
																																			
																																			
	
	private final String label;
	private final boolean enabledForE;
	private final boolean enabledForJ;
	private final boolean enabledForC;
	private final boolean enabledForI;
	private final boolean enabledByDefault;
	
	private ComponentType(	final String label,
													final boolean enabledForE,
													final boolean enabledForJ,
													final boolean enabledForC,
													final boolean enabledForI,
													final boolean enabledByDefault)
	{
		// Rejecting a null label here lets equals and hashCode call methods on label without their
		// own null checks.
		Preconditions.checkNotNull((Object)label);
		this.label = label;
		this.enabledForE = enabledForE;
		this.enabledForJ = enabledForJ;
		this.enabledForC = enabledForC;
		this.enabledForI = enabledForI;
		this.enabledByDefault = enabledByDefault;
	}
	
	
	/**
	 * This command returns whether or not the component should be enabled
	 *
	 * @param type the ProtectionType of the device
	 * @return whether or not the component is enabled
	 */
	public boolean isEnabledFor(final ProtectionType type)
	{
		// The type must be non-null because equals is called on it. The checks run in a fixed
		// order; for example, LINK_SETTINGS with frequencyDiversity returns enabledForC, which is
		// true.
		if(type.equals(ProtectionType.hotStandby))
			return enabledForE;
		if(type.equals(ProtectionType.spaceDiversity))
			return enabledForJ;
		if(type.equals(ProtectionType.frequencyDiversity))
			return enabledForC;
		if(type.equals(ProtectionType.ringProtection))
			return enabledForI;
		
		// Reached for any ProtectionType other than the four compared above.
		return enabledByDefault;
	}
	
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		
		if(!(o instanceof ComponentType))
			return false;
		
		ComponentType ct = (ComponentType)o;
		
		// The five flags are not compared, only the label.
		if(!label.equals(ct.label))
			return false;	
		
		return true;
	}
	
	public int hashCode()
	{
		return label.hashCode();
	}
}
