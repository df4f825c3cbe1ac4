package unnamed;

import javax.swing.SwingUtilities;

/**
 * Hears the status of a TableSelectionController's current source; on each status the
 * controller updates its scroll model and announces the selection again, on the event dispatch
 * thread.
 */
public class ScrollSource implements Callback2 {

    private final TableSelectionController owner;

    /**
     * The second argument is not used; the controller passes null.
     */
    public ScrollSource(TableSelectionController owner, SelectionChangeListener unused) {
        this.owner = owner;
    }

    public void onStatusEvent(ModuleStatusEvent event) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                owner.onScroll(-1);
            }
        });
    }
}
