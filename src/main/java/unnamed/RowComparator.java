/*
 * Orders EventEntry rows by one of six columns, ascending or descending, for a sortable event
 * list. setSort checks the column, stores it and notifies registered listeners only when column or
 * direction actually changes. compare uses the chosen column, flips the sign for descending order,
 * and breaks ties by level. One NamedValueEvent, created in the constructor, is reused for every
 * notification.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares EventEntry objects
 */
public class RowComparator
    implements Comparator, Event
{
  /**
   * The default column 4 sorts by index, then by the range's date.
   */
  private int sortColumn = 4;
  private boolean ascending = true;
  private String groupName;
  private ListenerRegistry listeners = new ListenerRegistry();
  private final NamedValueEvent changeEvent;

  public RowComparator(String groupName)
  {
    this.groupName = groupName;
    changeEvent = new NamedValueEvent(this, this.groupName);
  }

  public int getSortColumn()
  {
    return sortColumn;
  }

  public boolean isAscending()
  {
    return ascending;
  }

  public void setSort(int sortColumn, boolean ascending)
  {
    // Only columns 0 to 5 are accepted. Any other value throws before the state changes.
    if(sortColumn < 0 || sortColumn > 5)
    {
      throw new IllegalArgumentException();
    }
    if(this.sortColumn != sortColumn ||
        this.ascending != ascending)
    {
      this.sortColumn = sortColumn;
      this.ascending = ascending;
      fireChanged();
    }
  }

  public int compare(Object obj1, Object obj2)
  {
    if(obj1 instanceof EventEntry && obj2 instanceof EventEntry)
    {
      EventEntry e1 = (EventEntry) obj1;
      EventEntry e2 = (EventEntry) obj2;
      int result = 0;
      switch (sortColumn)
      {
        case 0:
          result = e1.getOwner().compareTo(e2.getOwner());
          break;
        case 1:
          result = e1.getState().compareTo(e2.getState());
          break;
        case 2:
          result = e1.getMode().compareTo(e2.getMode());
          break;
        case 3:
          result = e1.getTitle().compareTo(e2.getTitle());
          break;
        case 4:
          result = compareInts(e1.getIndex(), e2.getIndex());
          if(result == 0)
          {
            result = e1.getRange().getDate().compareTo(e2.getRange().getDate());
          }
          break;
        case 5:
          // Entries with text sort after those without when ascending, because true counts as 1
          // and false as 0.
          result = (e1.hasText() ? 1 : 0) - (e2.hasText() ? 1 : 0);
          break;
        default:
          assert false;
      }
      // Only the column result is flipped. The level tie-break below always sorts ascending.
      if(!ascending)
      {
        result *= -1;
      }
      if(result == 0)
      {
        // Ties are broken by level
        result = (new Integer(e1.getLevel())).compareTo(
            new Integer(e2.getLevel()));
      }
      return result;
    }
    // Any argument that is not an EventEntry throws. A null argument throws NullPointerException
    // from getClass instead.
    throw new IllegalArgumentException(
        "This shouldn't happen " + obj1.getClass() + " " +
            obj2.getClass());
  }

  private static int compareInts(int a, int b)
  {
    if(a < b)
    {
      return -1;
    }
    if(a > b)
    {
      return 1;
    }
    return 0;
  }

  public void addListener(BucketListener listener)
  {
    listeners.add(listener);
  }
  public void removeListener(BucketListener listener)
  {
    listeners.remove(listener);
  }

  private void fireChanged()
  {
    listeners.fire(changeEvent);
  }
}
