/*
 * Defines line encoding types as CodedEnum constants, with a MibDecoder descriptor and lookup by
 * numeric code.
 */
package unnamed;

public class LineEncoding extends CodedEnum {

	/**
	 * Declared first, so class initialization builds it before any of the constants.
	 */
	public static final MibDecoder DESCRIPTOR = new MibDecoder("encoding type", LineEncoding.class);
	public static final LineEncoding NONE = new LineEncoding("NONE", 0);
	public static final LineEncoding AMI = new LineEncoding("AMI", 1);
	public static final LineEncoding B8ZS = new LineEncoding("B8ZS", 2);
	public static final LineEncoding B3ZS = new LineEncoding("B3ZS", 3);
	public static final LineEncoding HDB3 = new LineEncoding("HDB3", 4);

	private LineEncoding(String name, int value) {
		super(name, value);
	}

	/**
	 * Delegates to forCode with this class and casts the result.
	 */
	public static LineEncoding fromValue(int value) {
		return (LineEncoding) forCode(LineEncoding.class, value);
	}
}
