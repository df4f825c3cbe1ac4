package unnamed;

/**
 * Holds a mux mode.
 */
public interface ValueHolder
{
  /**
   * Sets the mode for this source.
   *
   * @param value
   *        The new mode.
   */
  void setValue(MuxMode value);

  /**
   * Gets the mode for this source.
   *
   * @return The mode.
   */
  MuxMode getValue();
}
