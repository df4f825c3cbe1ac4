/*
 * Once a selection change settles, writes the list's selected index into the owning panel's model
 * and scrolls it into view. Intermediate events fired while the selection is still adjusting are
 * skipped.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ReportListPanel$SelectionHandler implements ListSelectionListener {
	private final ReportListPanel owner;

	private ReportListPanel$SelectionHandler(ReportListPanel panel) {
		this.owner = panel;
	}

	public void valueChanged(ListSelectionEvent event) {
		if (!event.getValueIsAdjusting()) {
			ReportListPanel.handleSelection( owner, event );
			ReportListPanel.scrollSelection( owner );
		}
	}

	public ReportListPanel$SelectionHandler(ReportListPanel panel , ReportListPanel$AccessTag tag) {
		this(panel);
	}
}
