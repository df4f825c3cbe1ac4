/*
 * Panel for hiding and restoring event and link history held by a HistoryPanel. buildUi lays out
 * two bordered groups and starts both disabled. The clear group holds a description, a
 * hidden-before date and two buttons, and the show-all group holds a checkbox. bind stores the
 * HistoryPanel; after that, onChange reads its ready, valid and detailed state to set the texts
 * and enable each group, and setWaitCursor toggles both groups as a whole. The buttons and the
 * checkbox call straight into the HistoryPanel.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class EventClearPanel extends ConfigurablePanel {

    /**
     * The single key this panel asks for; bind expects a HistoryPanel under it.
     */
    private static final PropertyKey ALL_KEY = new PropertyKey(
            CertificateKeys.EVENT_HISTORY, BindingTypes.HISTORY);
    private static final PropertyKey[] KEYS = new PropertyKey[]{ALL_KEY};

    /**
     * Null until bind. The button and checkbox handlers and onChange all dereference it, so
     * bind must run first.
     */
    private HistoryPanel history = null;

    /**
     * Groups clearPanel and showAllPanel; setGroupEnabled acts on both, and updateComponent acts
     * on one.
     */
    private final ValidityGroup visibilityGroup = new ValidityGroup();
    private final StatusLabel clearDescription = new StatusLabel();
    private final JLabel hiddenBeforeLabel = new JLabel();
    private final JTextField hiddenBeforeField = new JTextField();
    private final JButton clearButton = new JButton();
    private final JButton recoverButton = new JButton();
    private final StatusLabel showAllDescription = new StatusLabel();
    private final ActionCheckBox showAllCheckBox = new ActionCheckBox();

    private final DisableablePanel clearPanel = new DisableablePanel(
            new GridBagLayout());
    private final DisableablePanel showAllPanel = new DisableablePanel(
            new GridBagLayout());
    private final DisableablePanel buttonPanel = new DisableablePanel(
            new GridBagLayout());

    public EventClearPanel() {
        buildUi();
    }

    public void setWaitCursor(boolean flag) {
        // Passes the flag as the groups' enabled state before the base class handles the cursor.
        applyVisibility(flag);
        super.setWaitCursor(flag);
    }

    public PropertyKey[] getItems() {
        return KEYS;
    }

    public void bind(BindingMap bindings) {
        // Other bindings are applied before the history is stored. A binding of another type fails
        // the cast, and a missing one fails the null check with history left null.
        applyBindings(bindings);
        history = (HistoryPanel) bindings.get(ALL_KEY);
        Preconditions.checkNotNull(history);
    }

    private void applyVisibility(boolean groupEnabled) {
        visibilityGroup.setGroupEnabled(groupEnabled);
    }

    private void buildUi() {
        visibilityGroup.add(clearPanel);
        visibilityGroup.add(showAllPanel);
        hiddenBeforeLabel.setFont(Fonts.getDefaultFont());
        hiddenBeforeLabel.setText("Events and History hidden before:");
        hiddenBeforeField.setEditable(false);
        hiddenBeforeField.setName("HiddenBeforeText");
        hiddenBeforeField.setFont(Fonts.getDefaultFont());
        clearButton.setText("Clear");
        clearButton.setMnemonic('L');
        clearButton.setName("ClearButton");
        // Clear calls save and Recover calls clear on the history. Each handler reads the field
        // when clicked, so it uses whatever bind last stored.
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                history.save();
            }
        });
        recoverButton.setText("Recover");
        recoverButton.setMnemonic('r');
        recoverButton.setName("RecoverButton");
        recoverButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                history.clear();
            }
        });
        showAllCheckBox.setFont(Fonts.getDefaultFont());
        showAllCheckBox.setLabelText("Show all for this session");
        showAllCheckBox.setName("ShowAllCheckBox");
        showAllCheckBox.setMnemonicChar('a');
        showAllCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Sends the checkbox's new checked state as the history's detailed flag.
                history.setDetailed(showAllCheckBox.isChecked());
            }
        });
        clearDescription
                .setStatusText("This option will clear the entire event log and link history up until now. You can undo the clear by selecting the recover button.");
        clearDescription.setFont(Fonts.getDefaultFont());
        showAllDescription
                .setStatusText("This option will temporarily show all the events and history that have been cleared. This will last for the current Portal session.");
        showAllDescription.setFont(Fonts.getDefaultFont());
        // The spacer in column 0 takes all spare width, pushing the two buttons to the right end
        // of the row.
        buttonPanel.add(new Spacer(), new GridBagConstraints(0, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(clearButton, new GridBagConstraints(1, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(recoverButton, new GridBagConstraints(2, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        clearPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder("Clear Events and History"), BorderFactory
                .createEmptyBorder(6, 12, 12, 12)));
        clearPanel.add(clearDescription, new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        clearPanel.add(hiddenBeforeLabel, new GridBagConstraints(0, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        clearPanel.add(hiddenBeforeField, new GridBagConstraints(0, 2, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // ipadx 200 adds 200 pixels of internal padding to the button row's width.
        clearPanel.add(buttonPanel, new GridBagConstraints(0, 3, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(12, 0, 0, 0), 200, 0));
        showAllPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createTitledBorder("Show All Temporarily"), BorderFactory
                .createEmptyBorder(6, 12, 12, 12)));
        showAllPanel.add(showAllDescription, new GridBagConstraints(0, 0, 1, 1,
                1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        showAllPanel.add(showAllCheckBox, new GridBagConstraints(0, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(clearPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(showAllPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(12, 0, 0, 0), 0, 0));
        // A weighted spacer in the far cell (99, 99) absorbs leftover space so the two groups stay
        // packed at the top left.
        add(new Spacer(), new GridBagConstraints(99, 99, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        // Both groups start disabled until onChange or setWaitCursor enables them.
        visibilityGroup.setGroupEnabled(false);
    }

    public void onChange(Event event, NamedValueEvent value) {
        // While the history is not ready, only the group state changes and the texts keep their
        // previous values.
        applyVisibility(history.isReady());
        if (history.isReady()) {
            boolean showAll = history.isDetailed();
            boolean valid = history.isValid();
            // When neither valid nor showAll is set, the label says everything is shown and the
            // field is emptied; otherwise the field shows history.format(true).
            hiddenBeforeLabel
                    .setText(!valid && !showAll ? "All Events and History are being shown"
                            : "Events and History hidden before:");
            hiddenBeforeField.setText(!valid && !showAll ? "" : history
                                                              .format(true));
            showAllCheckBox.setSelected(showAll);
            // Example: with valid and showAll both false, false is passed for showAllPanel and for
            // Recover, and true for clearPanel. With showAll true, false is passed for clearPanel
            // and true for showAllPanel.
            visibilityGroup.updateComponent(showAllPanel, valid || showAll);
            visibilityGroup.updateComponent(clearPanel, !showAll);
            buttonPanel.setExcludedEnabled(recoverButton, valid);
        }
    }
}
