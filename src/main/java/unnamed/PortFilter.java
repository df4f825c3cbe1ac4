/*
 * Both inputs funnel into changed, which sends the listener a ChangeEvent unless setPointNames is
 * rebuilding the point list. matches reads the field text and the selected point at call time, so
 * a caller filtering after each event sees the new filter. The count label changes only through
 * setCounts, so the caller keeps it current. setPointNames replaces the combo model's contents
 * while keeping the chosen point where it can.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Filters circuits by a part of their name and by one of their points. Every change of the filter
 * is passed to the listener; the counts show how many circuits the filter lets through.
 */
public class PortFilter extends JPanel {
    /** The point choice that lets every point through. */
    public static final String ALL_POINTS = "All points";

    private final ChangeListener listener;
    private final JTextField nameField = new JTextField(12);
    private final DefaultComboBoxModel pointModel = new DefaultComboBoxModel(new Object[] { ALL_POINTS });
    private final JComboBox pointBox = new JComboBox(pointModel);
    private final JLabel countLabel = new JLabel();
    /**
     * True only inside setPointNames; it stops the action events raised by clearing and refilling
     * the model from reaching the listener as filter changes.
     */
    private boolean updating = false;

    public PortFilter(ChangeListener listener) {
        Preconditions.checkNotNull(listener);
        this.listener = listener;

        JLabel nameLabel = new JLabel("Circuit name:");
        nameLabel.setDisplayedMnemonic('N');
        nameLabel.setLabelFor(nameField);
        nameField.setName("CircuitNameFilter");
        JLabel pointLabel = new JLabel("Point:");
        pointLabel.setDisplayedMnemonic('P');
        pointLabel.setLabelFor(pointBox);
        pointBox.setName("CircuitPointFilter");

        // One row in columns 0 to 4; only the count label has weight, and its east anchor pushes
        // it to the right edge.
        setLayout(new GridBagLayout());
        add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        add(nameField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        add(pointLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        add(pointBox, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        add(countLabel, new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
            GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Every insert or removal in the name field is one notification, so typing a word calls
        // the listener once per character.
        nameField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            public void changedUpdate(DocumentEvent e) {
                changed();
            }
        });
        // The combo box fires actions for programmatic selection too, which is why changed checks
        // the updating flag.
        pointBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changed();
            }
        });
        // The label starts as "Showing 0 of 0 circuits" until the caller supplies counts.
        setCounts(0, 0);
    }

    /**
     * Offers these point names, sorted, after "All points". The chosen point stays chosen while it
     * is still offered.
     */
    public void setPointNames(String[] names) {
        // Read before removeAllElements, which discards the selection.
        Object selected = pointModel.getSelectedItem();
        // Sorting a clone leaves the caller's array in its own order.
        String[] sorted = (String[]) names.clone();
        Arrays.sort(sorted);
        updating = true;
        try {
            pointModel.removeAllElements();
            pointModel.addElement(ALL_POINTS);
            for (int i = 0; i < sorted.length; i++)
                pointModel.addElement(sorted[i]);
            // getIndexOf compares with equals, so e.g. chosen B with new names {C, A} gives All
            // points, A, C and selects All points, while names {B} keep B.
            if (selected != null && pointModel.getIndexOf(selected) >= 0)
                pointModel.setSelectedItem(selected);
            else
                pointModel.setSelectedItem(ALL_POINTS);
        } finally {
            // The flag is cleared even if the rebuild throws, so later changes still notify.
            updating = false;
        }
    }

    public void setCounts(int visible, int all) {
        countLabel.setText("Showing " + visible + " of " + all + " circuits");
    }

    /**
     * True when the name contains the filter text (ignoring case) and, unless all points are
     * chosen, one of the points is the chosen point.
     */
    public boolean matches(String name, String[] points) {
        // Trimmed and lowercased: filter text " Link " matches "UPLINK-2"; blank text skips the
        // name test, and a null name fails only when text is given.
        String text = nameField.getText().trim().toLowerCase();
        if (text.length() > 0 && (name == null || name.toLowerCase().indexOf(text) < 0))
            return false;
        Object point = pointModel.getSelectedItem();
        // A null selection counts as all points, so points may then be null.
        if (point == null || ALL_POINTS.equals(point))
            return true;
        // The chosen point is compared with equals against each point name; no match means the
        // circuit is filtered out.
        for (int i = 0; i < points.length; i++) {
            if (point.equals(points[i]))
                return true;
        }
        return false;
    }

    private void changed() {
        if (!updating)
            listener.stateChanged(new ChangeEvent(this));
    }
}
