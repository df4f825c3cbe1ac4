/*
 * Starts the owning panel's save dialog when Enter is pressed (key code 10 is KeyEvent.VK_ENTER).
 * Releases, typed characters and every other key do nothing.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ReportListPanel$KeyHandler implements KeyListener {
	private final ReportListPanel owner;

	private ReportListPanel$KeyHandler(ReportListPanel panel) {
		this.owner = panel;
	}

	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == 10) {
			ReportListPanel.triggerSave( owner );
		}
	}

	public void keyReleased(KeyEvent event) {
	}

	public void keyTyped(KeyEvent event) {
	}

	public ReportListPanel$KeyHandler(ReportListPanel panel , ReportListPanel$AccessTag tag) {
		this(panel);
	}
}
