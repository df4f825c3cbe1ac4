/*
 * Forwards every action event to the owning panel's onAction, which picks the behaviour by event
 * source. The public constructor ignores its tag.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ReportListPanel$ActionHandler implements ActionListener {
	private final ReportListPanel owner;

	private ReportListPanel$ActionHandler(ReportListPanel panel) {
		this.owner = panel;
	}

	public void actionPerformed(ActionEvent event) {
    	owner.onAction( event );
	}

	public ReportListPanel$ActionHandler(ReportListPanel panel , ReportListPanel$AccessTag tag) {
		this(panel);
	}
}
