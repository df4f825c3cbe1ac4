package unnamed;

import javax.swing.JComponent;

/**
 * Provides the panels of a view
 */
public interface ViewProvider extends Ranged, Bounded {

    /**
     * Each getter supplies one region of the view: left, main or footer.
     */
    JComponent getLeftPanel();

    JComponent getMainPanel();

    void refreshView();

    JComponent getFooterPanel();
    /**
     * True once the view's model has read what it shows.
     */
    boolean isReady();

}
