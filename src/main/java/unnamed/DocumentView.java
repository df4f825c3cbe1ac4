/*
 * Contract for a document view that can be loaded from a file, which may fail with IOException. It
 * can be made read-only and exposes a root Node2 and a current Node2, row and column selection
 * models, and undo and redo availability, on top of ChangeSource.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import javax.swing.ListSelectionModel;

public interface DocumentView extends ChangeSource
{
    boolean          isReadOnly();
    void             setReadOnly(boolean readOnly);
    String           getDisplayName();
    void             setVisible(boolean visible);
    boolean          isValid();
    Node2            getRootNode();
    Node2            getCurrentNode();
    ListSelectionModel getSelectionModel();
    ListSelectionModel getColumnSelectionModel();
    String           getPath();
    void             load(File file) throws IOException;
    void             refresh();
    boolean          canUndo();
    boolean          canRedo();
    boolean          isLoaded();
    String           getTitle();
}
