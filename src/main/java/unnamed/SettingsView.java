package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Holds one content component filling the whole area; enabling the view enables the content.
 */
public class SettingsView extends JPanel {
    private JComponent content;

    public SettingsView() {
        super(new BorderLayout());
    }

    /** Replaces the shown content; it takes the enabled state of this view. */
    public void setContent(JComponent content) {
        removeAll();
        this.content = content;
        if (content != null) {
            content.setEnabled(isEnabled());
            add(content, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (content != null) {
            content.setEnabled(enabled);
        }
    }
}
