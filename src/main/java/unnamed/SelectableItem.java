/*
 * View holding a selection flag, initially false, that is set through setActive and read through
 * isSelected.
 */
package unnamed;

public class SelectableItem extends BaseView implements Switchable
{
  private boolean selected = false;

  public SelectableItem(String name, NamedSource model)
  {
    super(model);
  }

  public boolean isSelected()
  {
    return selected;
  }

  public void setActive(boolean selected)
  {
    this.selected = selected;
  }
}
