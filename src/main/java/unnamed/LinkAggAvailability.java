package unnamed;

public class LinkAggAvailability
{
	public static final LinkAggAvailability NOT_AVAILABLE;
	public static final LinkAggAvailability AVAILABLE;
	private int code;
	private String label;

	static
	{
		// The codes 0 and 1 match the values that toBoolean accepts.
		NOT_AVAILABLE = new LinkAggAvailability("Not Available", 0);
		AVAILABLE = new LinkAggAvailability("Available", 1);
	}

	private LinkAggAvailability(String label, int code){
	   this.label = label;
	   this.code = code;
	}


	/**
	 * This method converts an enabled/disabled integer to a boolean.
	 * @param value An integer representing a state
	 * 		  (must be either 0 or 1)
	 * @return The boolean representation of value
	 * @throws IllegalArgumentException if value given is not 0 or 1
	 */
	public static boolean toBoolean(int value) {
		boolean retval=false;

		// 0 maps to false and 1 maps to true. Every other value throws, so the initial false is
		// never returned unchanged.
		switch(value){
		case 0:
			retval = false;
			break;
		case 1:
			retval = true;
			break;
		default:
		throw new IllegalArgumentException( "'LinkAggGroupAvailable '"+ value
					+ "' not supported");
		}

		return retval;
	}


}
