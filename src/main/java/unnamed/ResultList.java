/*
 * A ResultSink backed by an ArrayList: add appends items in arrival order, clear empties the list,
 * and toArray copies the current contents into a new OptionSet array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResultList extends BaseView
    implements ResultSink
{
    private final List results = new ArrayList();


    public ResultList(String name, NamedSource ma) {
        super(ma);
    }




    /*************************************************
     * Accessors
     *************************************************/
    public void add(OptionSet item) {
        results.add(item);
    }


    public void clear() {
        results.clear();
    }


    /*************************************************
     * Data model accessors
     *************************************************/

    public OptionSet[] toArray() {
        // A new array sized to the list on each call, so later adds do not change an array already
        // returned.
        return (OptionSet[])results.toArray
                (new OptionSet[results.size()]);
    }

}
