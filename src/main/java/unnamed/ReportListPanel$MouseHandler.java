/*
 * Starts the owning panel's save dialog on a double click with the first mouse button. It acts
 * only while the clicked component is enabled, so a list disabled as busy ignores the click. A
 * triple click reports a count of three and does nothing.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class ReportListPanel$MouseHandler implements MouseListener {
	private final ReportListPanel owner;

	private ReportListPanel$MouseHandler(ReportListPanel panel) {
		this.owner = panel;
	}

	public void mouseClicked(MouseEvent event) {
		if (event.getButton() == 1 && event.getClickCount() == 2 && event.getComponent().isEnabled()) {
			ReportListPanel.triggerSave( owner );
		}
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mousePressed(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	public ReportListPanel$MouseHandler(ReportListPanel panel , ReportListPanel$AccessTag tag) {
		this(panel);
	}
}
