package unnamed;

/**
 * A source of a value that can be formatted.
 */
public interface ResultProvider extends Component2
{
  /**
   * Tells whether this source accepts a chronon.
   *
   * @param chronon
   *        The chronon to test for compatibility.
   * @return <code>true</code> if this source accepts chronon, <code>false</code>
   *         otherwise.
   */
  public boolean accepts(DateValue chronon);

  /**
   * Checks if the value of a source is valid.
   *
   * @return <code>true</code> if the value is valid, <code>false</code> otherwise.
   */
  public boolean isValid();

  /**
   * Formats the value as a string.
   *
   * @param showRate
   *        A formatting option.
   * @return The formatted value as a string.
   */
  public String format(boolean showRate);
}
