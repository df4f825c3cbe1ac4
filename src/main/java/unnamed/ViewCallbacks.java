/*
 * Declares the callbacks a view uses to count its items, read the items at an index, refresh, and
 * add one item from its fields.
 */
package unnamed;

public abstract interface ViewCallbacks
  extends EthernetPortMarker
{
  public abstract int getItemCount();

  public abstract Object[] getItemsAt(int index);

  public abstract void refresh();

  public abstract void addItem(String name, ConnectorType connectorType, boolean enabled, String label, int index, String description, int count, CircuitStatus status);
}
