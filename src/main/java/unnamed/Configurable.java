package unnamed;

/**
 * An item that exposes enablement and named property values.
 */
public interface Configurable extends Component2
{
  /**
   * Indicates whether the item represented by this object is enabled.
   *
   * @return <code>true</code> if the item is enabled.
   */
  public boolean isEnabled();

  /**
   * Enables or disables the item represented by this object.
   *
   * @param flag <code>true</code> to enable the item, <code>false</code> to
   *           disable it.
   */
  public void setEnabled(boolean flag);

  /**
   * @return the summary of this item
   */
  public RouteData getSummary();

  /**
   * Assigns a value to a property.
   *
   * @param value the property key
   * @param status the value
   */
  public void setProperty(InterfaceType value, String status);

  /**
   * Checks a property assignment.
   *
   * @param value the property key
   * @param status the value
   * @return <code>true</code> if the property matches,
   *         <code>false</code> otherwise
   */
  public boolean hasProperty(InterfaceType value, String status);

  /**
   * @return all property keys of this item
   */
  public InterfaceType[] getKeys();
}
