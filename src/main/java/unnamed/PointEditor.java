/*
 * Lays out three caption and value rows in a grid, with the button spanning them on the right.
 * showCircuit fills the values and enables the button, and clear resets them and disables it. The
 * constructor ends with clear, so the panel starts in the no-loopback state. The listener only
 * receives the button's action events.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the circuit that has the active loopback, with its two points, and a Deactivate button
 * that hands the action to the listener.
 */
public class PointEditor extends JPanel {
    private final JLabel nameValue = new JLabel();
    private final JLabel pointAValue = new JLabel();
    private final JLabel pointBValue = new JLabel();
    private final JButton deactivateButton = new JButton("Deactivate");

    public PointEditor(ActionListener listener) {
        // Fails at construction rather than leaving a button that does nothing.
        Preconditions.checkNotNull(listener);
        deactivateButton.setMnemonic('D');
        deactivateButton.setName("DeactivateLoopbackButton");
        deactivateButton.addActionListener(listener);

        setLayout(new GridBagLayout());
        addRow(0, "Circuit:", nameValue);
        addRow(1, "Point A:", pointAValue);
        addRow(2, "Point B:", pointBValue);
        // Column 2, rows 0 to 2 (height 3), anchored top-right, so the button sits beside all
        // three rows with a 12-pixel gap.
        add(deactivateButton, new GridBagConstraints(2, 0, 1, 3, 0.0, 0.0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        clear();
    }

    private void addRow(int row, String caption, JLabel value) {
        add(new JLabel(caption), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 4, 6), 0, 0));
        // Weight 1.0 gives this value column all extra width, so long point names stretch it
        // rather than the captions.
        add(value, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 0), 0, 0));
    }

    public void showCircuit(Circuit circuit) {
        nameValue.setText(circuit.getName());
        // Two spaces separate the name from the port, so a name X and port 3 read "X  port 3".
        pointAValue.setText(circuit.getFromName() + "  port " + circuit.getFromPort());
        pointBValue.setText(circuit.getToName() + "  port " + circuit.getToPort());
        deactivateButton.setEnabled(true);
    }

    /** No loopback is active. */
    public void clear() {
        nameValue.setText("None");
        pointAValue.setText("");
        pointBValue.setText("");
        deactivateButton.setEnabled(false);
    }
}
