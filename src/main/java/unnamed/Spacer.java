package unnamed;

import javax.swing.JPanel;

/**
 * An empty, transparent component that takes up the space its layout constraints give it.
 */
public class Spacer extends JPanel {

    public Spacer() {
        super(null);
        setOpaque(false);
        setFocusable(false);
    }
}
