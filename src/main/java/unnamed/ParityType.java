/*
 * Fixed set of five parity constants, each pairing a display text with a code from 1 to 5.
 */
package unnamed;

public final class ParityType extends CodedEnum {

  public static final ParityType NO_PARITY = new ParityType("No parity", 1);
  public static final ParityType ODD_PARITY = new ParityType("Odd parity", 2);
  public static final ParityType EVEN_PARITY = new ParityType("Even parity", 3);
  public static final ParityType MARK_PARITY = new ParityType("Mark parity", 4);
  public static final ParityType SPACE_PARITY = new ParityType("Space parity", 5);


  private ParityType(String result, int par) {
    super(result, par);
  }

  /**
   * Delegates the lookup to CodedEnum.forCode keyed by this class; for code 3 the matching
   * constant is EVEN_PARITY.
   */
  public static ParityType fromCode(int code) {
    return (ParityType) forCode(ParityType.class, code);
  }
}
