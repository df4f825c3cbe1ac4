package unnamed;

/**
 * Told that the selection of a list or selection group changed; the listener asks for the new
 * selection itself.
 */
public interface SelectionChangeListener {

    void selectionChanged();
}
