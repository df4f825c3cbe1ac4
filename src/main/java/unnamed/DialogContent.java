package unnamed;

import javax.swing.JComponent;

/**
 * A dialog that shows one view at a time.
 */
public interface DialogContent {

    void showContent(JComponent view, ContentCallback callback);
}
