/*
 * Keeps an array of ViewSettings whose length is set through the LevelSink callback. Each new item
 * takes its transform from the first capacity of the source, which is also registered as a
 * dependency.
 */
package unnamed;

public class ItemList3 extends BaseView
    implements LevelSink
{
  private ViewSettings[] items;
  private final Revalidatable source;

  public ItemList3(String name, Revalidatable source, NamedSource ma)
  {
    super(ma);
    Preconditions.checkNotNull(source);
    this.source = source;
    addDependency(this.source);
  }

  public void setLevel(int count)
  {
    allocateItems(count);
  }

  public int getItemCount()
  {
    // items stays null until setLevel has run, so calling this first throws NullPointerException.
    return items.length;
  }

  private ViewSettings createItem()
  {
    ViewSettings result = new ViewSettings();
    // Index 0 is read without a length check, so a source with no capacities throws
    // ArrayIndexOutOfBoundsException here.
    result.setTransform(source.getCapacities()[0]);
    return result;
  }

  private void allocateItems(int count)
  {
    // Every setLevel call drops the earlier items and builds fresh ones, even when the count is
    // unchanged.
    items = new ViewSettings[count];

    for (int i = 0; i < items.length; i++)
    {
      items[i] = createItem();
    }
  }
}
