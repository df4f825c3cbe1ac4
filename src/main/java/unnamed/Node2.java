package unnamed;

import java.util.List;

/**
 * A node of a loaded document: a list of items, shown up to a row limit, that may be read-only.
 */
public interface Node2 {
    boolean isReadOnly();

    int getRowLimit();

    void setRowLimit(int limit);

    List getItems();
}
