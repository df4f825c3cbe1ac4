package unnamed;

import javax.swing.JRootPane;

/**
 * A view shown in a DialogContent. It is attached to the dialog's root pane when shown and asked
 * to detach when the dialog closes it.
 */
public interface ContentCallback {

    void attach(JRootPane rootPane);

    void detach();
}
