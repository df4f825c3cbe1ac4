package unnamed;

import javax.swing.SwingUtilities;

/**
 * Passes bucket events of the controller's current source on to the
 * controller on the event dispatch thread.
 */
public class BucketEventListener implements BucketListener {
    private final TableSelectionController owner;

    /**
     * Constructor for BucketEventListener
     */
    private BucketEventListener(TableSelectionController owner) {
        this.owner = owner;
    }

    /**
     * Handles EventBuckets events.
     */
    public void handleEvent(NamedValueEvent inserts) {

        // Identity check: events from a source that is no longer current are ignored.
        if (inserts.getSource() == TableSelectionController.currentSourceOf(owner)) {
            // Both keys must be present as Integers. The values are read on the firing thread and
            // kept final for the Runnable.
            final int columnStart = ((Integer) inserts.get("column")).intValue();
            final int bucketsShifted = ((Integer) inserts.get("bucketsDropped")).intValue();

            // Handled on the event dispatch thread, scrolling before shifting the selection.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    owner.onScroll(columnStart);
                    owner.shiftSelection(bucketsShifted);
                }
            });
        }
    }

    /**
     * The second argument is ignored; the controller passes null.
     */
    public BucketEventListener(TableSelectionController owner, SelectionChangeListener unused) {
        this(owner);
    }
}
