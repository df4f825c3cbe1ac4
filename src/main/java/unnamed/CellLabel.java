package unnamed;

import javax.swing.JLabel;

/**
 * A label that shows an IP address; an unset address shows as empty text.
 */
public class CellLabel extends JLabel {

    public CellLabel() {
        setOpaque(true);
    }

    public void setValue(IpAddress address) {
        setText(address == null ? "" : address.toString());
    }
}
