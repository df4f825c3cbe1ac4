package unnamed;

public interface SelectableState extends Component2
{
  /**
   * The direction comes from the method chosen. The option is the item being changed.
   */
  public void select(NamedItem2 option);
  public void unselect(NamedItem2 option);

  /**
   * Tells whether the item is active.
   *
   * @return <code>true</code> if the item is active, <code>false</code>
   *         otherwise.
   */
  public boolean isActive();
  public boolean isResolved();
  public boolean isRejected();
  public boolean isAvailable();
}
