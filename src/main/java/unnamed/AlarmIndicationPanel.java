/*
 * Shows a module's alarm tree with the active alarms standing out, plus a status line and an
 * active count, and lets the user step between alarms and open the help of one. bind takes a
 * SelectionModel and a FrameController from the bindings under the two keys getItems declares, and
 * every change or refresh then redraws through showState. The SelectionModel supplies the tree
 * model, the active paths, the paths Previous and Next move to, and the help action. The buttons
 * are re-evaluated on every tree selection change and on every redraw.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Active alarms of the selected module (J29): the module's alarm definitions as a tree in which
 * the active alarms stand out and can be stepped through, the module's event status, and the help
 * topic of the selected alarm.
 */
public class AlarmIndicationPanel extends ConfigurablePanel {
    private static final PropertyKey ALARMS_KEY = new PropertyKey(CertificateKeys.HELP_TREE, BindingTypes.DEFAULT);
    private static final PropertyKey STATUS_KEY = new PropertyKey(CertificateKeys.EVENT_STATUS, BindingTypes.DEFAULT);

    private SelectionModel alarms;
    private FrameController status;
    /**
     * The tree starts with an empty model, whose root is null, until bind supplies the model's
     * tree.
     */
    private final JTree tree = new JTree(new DefaultTreeModel(null));
    private final JLabel statusLabel = new JLabel();
    private final JLabel countLabel = new JLabel();
    private final JButton previousButton = new JButton("Previous");
    private final JButton nextButton = new JButton("Next");
    private final JButton helpButton = new JButton("Help");

    public AlarmIndicationPanel() {
        setLayout(new BorderLayout());
        tree.setName("AlarmTree");
        statusLabel.setName("StatusLabel");
        countLabel.setName("ActiveCountLabel");
        helpButton.setName("HelpButton");
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new AlarmRenderer());
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                updateButtons();
            }
        });
        previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Previous selects the path getPathFor gives for the selected node, and Next the
                // path getPath gives; selectPath ignores null, so the selection stays put when the
                // model has no such path.
                selectPath(alarms.getPathFor(selectedNode()));
            }
        });
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectPath(alarms.getPath(selectedNode()));
            }
        });
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Help hands the selected node to the model; the button is only enabled when that
                // node is a HelpNode.
                alarms.select(selectedNode());
            }
        });

        JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
        header.add(statusLabel);
        header.add(countLabel);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(previousButton);
        buttons.add(nextButton);
        buttons.add(helpButton);
        add(header, BorderLayout.NORTH);
        add(new JScrollPane(tree), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // Passing false disables the tree and re-evaluates the buttons; alarms is still null here,
        // so all three start disabled.
        setWaitCursor(false);
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {ALARMS_KEY, STATUS_KEY};
    }

    /**
     * A module without an event status shows its alarms only.
     */
    public void bind(BindingMap bindings) {
        applyBindings(bindings);
        alarms = (SelectionModel) bindings.get(ALARMS_KEY);
        status = (FrameController) bindings.get(STATUS_KEY);
        // Without a selection model the tree keeps its empty model, and showState returns at once.
        if (alarms != null) {
            tree.setModel(alarms.getModel());
        }
        showState();
    }

    public void onChange(Event source, NamedValueEvent change) {
        showState();
    }

    public void onRefresh() {
        showState();
    }

    public void setWaitCursor(boolean enabled) {
        super.setWaitCursor(enabled);
        tree.setEnabled(enabled);
        updateButtons();
    }

    /**
     * The first active alarm is selected when nothing is.
     */
    private void showState() {
        if (alarms == null) {
            return;
        }
        AlarmSeverity severity = status != null ? status.getFrame() : null;
        statusLabel.setText(severity != null ? "Status: " + severity.getDescription() : "");
        // For example, three active paths read "3 active alarms", one reads "1 active alarm" and
        // zero reads "No active alarms".
        int active = alarms.getSelectionPaths().length;
        countLabel.setText(active == 0 ? "No active alarms" : active + " active alarm" + (active == 1 ? "" : "s"));
        // getRowCount is read again on every pass, so rows revealed by expanding a row are
        // expanded as well, and the whole tree ends up open.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        // A redraw keeps the user's selection and only picks an alarm when there is none.
        if (selectedNode() == null) {
            selectPath(alarms.getPath(null));
        }
        tree.repaint();
        updateButtons();
    }

    private void selectPath(TreePath path) {
        if (path != null) {
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
        }
    }

    private Object selectedNode() {
        TreePath path = tree.getSelectionPath();
        return path != null ? path.getLastPathComponent() : null;
    }

    private void updateButtons() {
        // The && short-circuits, so with alarms null the model is never called and every button is
        // disabled.
        boolean ready = isEnabledState() && alarms != null;
        Object node = selectedNode();
        previousButton.setEnabled(ready && alarms.getPathFor(node) != null);
        nextButton.setEnabled(ready && alarms.getPath(node) != null);
        helpButton.setEnabled(ready && node instanceof HelpNode);
    }

    /**
     * Active alarms are shown in bold in their severity's colour, with the severity; the others
     * are greyed.
     */
    private class AlarmRenderer extends DefaultTreeCellRenderer {
        public java.awt.Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded,
                boolean leaf, int row, boolean focus) {
            // The base call sets the default text, colours and icon; only nodes that carry a
            // channel state are changed after it.
            super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, focus);
            if (value instanceof HelpNode && ((HelpNode) value).getChannelState() != null) {
                ChannelState state = ((HelpNode) value).getChannelState();
                if (state.isActive()) {
                    setText(state.getLabel() + " (" + state.getDescriptor().getDescription() + ")");
                    setFont(getFont().deriveFont(Font.BOLD));
                    // The foreground is only replaced on unselected rows, so a selected row keeps
                    // the tree's selection colours.
                    if (!sel) {
                        setForeground(state.getDescriptor().getColor());
                    }
                } else {
                    // The font is set in both branches because one renderer component paints every
                    // row, and a bold font from an active row must not carry over to an inactive
                    // one.
                    setText(state.getLabel());
                    setFont(getFont().deriveFont(Font.PLAIN));
                    if (!sel) {
                        setForeground(Color.gray);
                    }
                }
            }
            return this;
        }
    }
}
