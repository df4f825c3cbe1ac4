/*
 * A fixed set of priority modes, each pairing a description with a code from 1 to 6; the private
 * constructor makes these the only instances. fromValue maps a code back to its mode through
 * CodedEnum.forCode.
 */
package unnamed;

public class PriorityMode extends CodedEnum {
    
    /* Identity */
	
    private PriorityMode(final String description, final int value) {
        super(description, value);
    }
    
    /* Identifiable*/

    public static PriorityMode fromValue(final int value) {
        // The cast assumes forCode returns a PriorityMode for this class.
        return (PriorityMode) CodedEnum.forCode(PriorityMode.class, value);
    }

    /* Enumeration */
    
    public static final PriorityMode PORT_DEFAULT = 
    	new PriorityMode("Port Default", 0x01);
    
    public static final PriorityMode IEEE_8021P = 
    	new PriorityMode("802.1p", 0x02);
    
    public static final PriorityMode DIFFSERV = 
    	new PriorityMode("DiffServ", 0x03);
    
    public static final PriorityMode IEEE_8021P_THEN_DIFFSERV = 
    	new PriorityMode("802.1p then DiffServ", 0x04);
    
	public static final PriorityMode DIFFSERV_THEN_IEEE_8021P = 
		new PriorityMode("DiffServ then 802.1p", 0x05);
	
	public static final PriorityMode NO_PRIORITY = 
		new PriorityMode("No Priority", 0x06);

	/**
	 * DEFAULT is the same instance as PORT_DEFAULT, not a seventh mode, so the two compare equal
	 * with ==.
	 */
	public static final PriorityMode DEFAULT = PORT_DEFAULT;
}
