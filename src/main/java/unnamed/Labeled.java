/*
 * Declares a component and change source that also exposes a text label.
 */
package unnamed;

public abstract interface Labeled extends Component2, ChangeSource
{
  public abstract String getLabel();
}
