package unnamed;

import java.util.Arrays;

/**
 * Set of models defining available configurations for the seven ports,
 * each paired with a protection scheme.
 *
 */
public final class EthernetLinkAggGroup {
	//Standard configurations
	public static final EthernetLinkAggGroup DEFAULT = 
				new EthernetLinkAggGroup(new Level[] 
				           { Level.NONE, Level.NONE, Level.NONE, Level.NONE, 
						     Level.NONE, Level.NONE, Level.NONE }, 
						     ProtectionScheme.DISABLED);
	/*
	 * The last two ports (indices five and six) are set to EIGHT,
	 * all others are unused.
	 */
	public static final EthernetLinkAggGroup ENDPOINTS = 
				new EthernetLinkAggGroup(new Level[]
				            { Level.NONE, Level.NONE, Level.NONE, Level.NONE, 
				              Level.NONE, Level.EIGHT, Level.EIGHT}, 
				              ProtectionScheme.C1_AND_C2);
	/*
	 * The first port is set to SIX and the last two ports
	 * (indices five and six) to FIVE.
	 */
	public static final EthernetLinkAggGroup FIRST_PORT =
				new EthernetLinkAggGroup(new Level[] 
				            { Level.SIX,  Level.NONE, Level.NONE, Level.NONE, 
					          Level.NONE, Level.FIVE, Level.FIVE }, 
					          ProtectionScheme.C1_C2_P1);
	/*
	 * Similar to FIRST_PORT, but sets the fourth port to SIX instead.
	 */
	public static final EthernetLinkAggGroup FOURTH_PORT =
				new EthernetLinkAggGroup(new Level[]
				           { Level.NONE, Level.NONE, Level.NONE, Level.SIX, 
				      	     Level.NONE, Level.FIVE, Level.FIVE  }, 
				      	     ProtectionScheme.C1_C2_P4);

	/**
	 * Exactly seven entries indexed by port number from zero; the array is stored without copying,
	 * so callers must not change it afterwards.
	 */
	private final Level[] ports;
	private final ProtectionScheme mode;
	
	/** Creates a new instance of EthernetLinkAggGroup */
	private EthernetLinkAggGroup(Level[] ports, ProtectionScheme mode) {
		// Null and any length other than seven are rejected here, so every instance has exactly
		// seven ports.
		if (ports == null)
			throw new NullPointerException();
		if (ports.length != 7)
			throw new IllegalArgumentException(
						"There has to be seven ports in a " +
						"EthernetLinkAggDataGroup object!");
		// Port index four must never hold a level whose isWide() is true; this is checked only
		// when assertions are enabled.
		assert !ports[4].isWide();
		this.ports = ports;
		this.mode = mode;
	}
	
	/**
	 * Valid numbers are 0 to 6; any other number raises IllegalArgumentException instead of an
	 * index error.
	 */
	public Level getPort(int number) {
		try { return ports[number]; }
		catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException(); } //TODO: will the expected
			                                        //behavior occur?
	}
	
	public ProtectionScheme getMode() { return mode; }
	
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof EthernetLinkAggGroup)) return false;
	    EthernetLinkAggGroup that = (EthernetLinkAggGroup) obj;
	    if (!Arrays.equals(this.ports, that.ports)) return false;
	    return true;
	}
	
	/**
	 * Returns the predefined instance of this class that matches the
	 * given Levels of the seven ports, or throws InvalidLevelException
	 * if none matches.
	 */
	public static EthernetLinkAggGroup fromPorts(Level[] levels) {
		// A null array fails here with NullPointerException; any length other than seven is
		// rejected as invalid.
		if (levels.length != 7) throw new InvalidLevelException();
		if (!levels[1].equals(Level.NONE) || !levels[2].equals(Level.NONE)
		 || !levels[4].equals(Level.NONE)) throw new InvalidLevelException();
		// Port 0 at SIX is tested before port 3, so a pattern with both at SIX fails the port 3
		// check instead of matching FOURTH_PORT.
		if (levels[0].equals(Level.SIX)) {
			if (!levels[5].equals(Level.FIVE)
		     || !levels[6].equals(Level.FIVE)) 
				throw new InvalidLevelException();
			if (!levels[3].equals(Level.NONE))
				throw new InvalidLevelException();
			return FIRST_PORT;
		}
		if (levels[3].equals(Level.SIX)) {
			if (!levels[5].equals(Level.FIVE)
		     || !levels[6].equals(Level.FIVE)) 
				throw new InvalidLevelException();
			if (!levels[0].equals(Level.NONE))
				throw new InvalidLevelException();
			return FOURTH_PORT;
		}
		// Ports 0 to 4 must all be NONE for ENDPOINTS; a single EIGHT in port 5 or 6 falls through
		// and is rejected below.
		if (levels[5].equals(Level.EIGHT) && levels[6].equals(Level.EIGHT)) {
			for (int i = 0; i < 5; i++) {
				if (!levels[i].equals(Level.NONE))
					throw new InvalidLevelException();
			}
			return ENDPOINTS;
		}
		// Anything left must be all NONE to map to DEFAULT, so FIVE in port 5 alone is rejected.
		if (!allUnused(levels)) throw new InvalidLevelException();
		return DEFAULT;
	}

	
	private static boolean allUnused(Level[] levels) {
		for (int i = 0; i < levels.length; i++)
			if (!levels[i].equals(Level.NONE)) return false;
		return true;
	}
	
	
}
