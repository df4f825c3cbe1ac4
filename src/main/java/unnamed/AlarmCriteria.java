/*
 * A coded enumeration of alarm criteria, where each constant carries a name, a numeric code and a
 * longer description; fromValue maps a code back to its constant through CodedEnum.forCode.
 */
package unnamed;

public class AlarmCriteria extends CodedEnum {

	public static final AlarmCriteria NORMAL = new AlarmCriteria("Normal", 0, "Standard criteria (recommended)");
	public static final AlarmCriteria BER_10_6 = new AlarmCriteria("10-6 BER", 1, "Standard criteria plus 10-6 BER alarm");

	/**
	 * The longer explanatory text; the name and code are held by CodedEnum.
	 */
	private final String description;

	public AlarmCriteria(String name, int value, String description) {
		super(name, value);
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public static AlarmCriteria fromValue(int value) {
		return (AlarmCriteria) CodedEnum.forCode(AlarmCriteria.class, value);
	}

}
