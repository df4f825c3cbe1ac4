/*
 * Contract for a collection of NamedItem2 values with lookup, per-item state and filtering by
 * ActivationMode.
 */
package unnamed;

public interface ItemCollection extends Component2
{
    NamedItem2[] getItems();
    int indexOf(NamedItem2 item);
    StatusValue getState(NamedItem2 item);
    boolean isEmpty();
    boolean containsAll(NamedItem2[] items);
    NamedItem2[] filter(NamedItem2[] items, ActivationMode mode);
}
