/*
 * Interface for an item that supplies main and detail components and reports selected, read-only
 * and active states.
 */
package unnamed;

import java.awt.Component;

public abstract interface ComponentProvider extends Component2
{
  public abstract Component getComponent();

  public abstract Component getDetailComponent();

  public abstract boolean isSelected();

  public abstract boolean isReadOnly();

  public abstract boolean isActive();
}
