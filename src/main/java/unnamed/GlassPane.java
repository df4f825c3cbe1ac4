package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.MouseAdapter;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The frame's glass pane: while progress is shown it covers the window, takes its mouse input and
 * shows a progress bar at the bottom, above the inset area.
 */
public class GlassPane {

    private final JPanel pane = new JPanel(new BorderLayout());
    private final JProgressBar progressBar = new JProgressBar(0, 100);

    public GlassPane() {
        pane.setOpaque(false);
        pane.setName("GlassPane");
        progressBar.setStringPainted(true);
        pane.add(progressBar, BorderLayout.SOUTH);
        // Mouse input is swallowed while the pane is visible.
        pane.addMouseListener(new MouseAdapter() {});
        pane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public JComponent getComponent() {
        return pane;
    }

    public void setInsets(Insets insets) {
        pane.setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }

    public void setIndeterminate(boolean indeterminate) {
        progressBar.setIndeterminate(indeterminate);
        progressBar.setStringPainted(!indeterminate);
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            setIndeterminate(false);
        }
        pane.setVisible(visible);
    }

    public void setProgress(int percent) {
        progressBar.setValue(percent);
    }
}
