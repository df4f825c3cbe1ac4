package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An abstract Holder that keeps an ordered list of ListItem and answers the count, names and
 * values by index. setItems copies the given array's references in. It replaces the whole list
 * when the length changes, and otherwise only the slots whose items are not equal.
 */
public abstract class SelectableList extends Holder
    implements TributaryRecords
{
    private final List items = new ArrayList();


    public SelectableList(String name, NamedSource ma) {
        super(ma);
    }




    /***************************************************
     * Sequence accessors
     ***************************************************/

    /**
     * Removes all items
     */
    public void clearItems() {
        items.clear();
    }



    public void setItems(ListItem[] items)
    {
        // For example, 3 stored and 3 given are compared slot by slot, while 3 stored and 2 given
        // clears the list and re-adds both.
        if(items.length != this.items.size())
        {
            clearItems();
            
            for(int i = 0; i < items.length; i++)
                this.items.add(items[i]);
        }
        else
        {
            for(int i = 0; i < items.length; i++)
            {
                ListItem item = (ListItem)this.items.get(i);

                // The comparison calls equals on the incoming item, so a null element in the array
                // throws NullPointerException.
                if(!items[i].equals(item))
                    this.items.set(i, items[i]);
            }
        }
    }





    /***************************************************
     * Data model accessors
     ***************************************************/
    
    public int getCount() {
        return items.size();
    }
    

    public String getItemName(int id) {
    	// An id outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
    	return getItem(id).getName();
    }


    public RowValue getItemValue(int id) {
        return getItem(id).getValue();
    }


    public void reload() {
        refresh11();
        resume();
    }




    //Helpers
    private ListItem getItem(int i) {
        return (ListItem)items.get(i);
    }
}
