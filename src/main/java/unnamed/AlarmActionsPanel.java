/*
 * Shows the rows of an AlarmAssignments in a table and the alarms of the selected row in a tree,
 * both taken from the same BindingMap. Edits go straight to the bound objects: Add and Remove
 * change the rows, and tree events from the bound NodeTreeModel reach treeChanged, which assigns
 * or removes an alarm. After each change reloadRows copies the rows again, restores the selection
 * by equality and refreshes the tree and the enabled state of the controls.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Alarm actions (J19): the action rows of the terminal, each an address, an action name and an
 * action code, and the alarms that trigger it. The alarms of the selected row are the checked
 * nodes of the alarm tree; checking or unchecking a node assigns or removes that alarm.
 */
public class AlarmActionsPanel extends ConfigurablePanel implements TreeEventListener {
    private static final PropertyKey ACTIONS_KEY = new PropertyKey(CertificateKeys.ALARM_ASSIGNMENTS, BindingTypes.DEFAULT);
    private static final PropertyKey TREE_KEY = new PropertyKey(CertificateKeys.NODE_TREE, BindingTypes.DEFAULT);
    private static final String[] COLUMNS = {"Address", "Action", "Code", "Alarms"};

    /**
     * Null until bind supplies it; reloadRows and setWaitCursor treat null as nothing to show.
     */
    private AlarmAssignments actions;
    private NodeTreeModel alarmTree;
    /**
     * Snapshot of actions.getAlarmSets(); an action's index in this list is its table row.
     */
    private final List rows = new ArrayList();
    private final RowModel rowModel = new RowModel();
    private final JTable table = new JTable(rowModel);
    /**
     * Starts with an empty model and shows the alarm tree's model once one is bound.
     */
    private final JTree tree = new JTree(new javax.swing.tree.DefaultTreeModel(null));
    private final JTextField addressField = new JTextField("0.0.0.0", 12);
    private final JTextField actionField = new JTextField(16);
    /**
     * The box holds Integers, which the Add listener casts to read the code.
     */
    private final JComboBox codeBox = new JComboBox(new Object[] {new Integer(1), new Integer(2), new Integer(3), new Integer(4)});
    private final JButton addButton = new JButton("Add");
    private final JButton removeButton = new JButton("Remove");

    public AlarmActionsPanel() {
        setLayout(new BorderLayout());
        table.setName("AlarmActionsTable");
        tree.setName("AlarmTree");
        addressField.setName("AddressText");
        actionField.setName("ActionText");
        addButton.setName("AddButton");
        // At most one row is selected, so getSelectedAction names a single action.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Adjusting events are skipped so the tree is refilled once per selection change.
                if (!e.getValueIsAdjusting()) {
                    showSelectedAlarms();
                }
            }
        });
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public java.awt.Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded,
                    boolean leaf, int row, boolean focus) {
                super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, focus);
                // Other node types keep the default renderer's text.
                if (value instanceof TreeNodeItem) {
                    TreeNodeItem item = (TreeNodeItem) value;
                    setText((item.isChecked() ? "[x] " : "[ ] ") + item.getEntry().getName());
                }
                return this;
            }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A click outside any node gives a null path and is ignored.
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path != null) {
                    toggle(path.getLastPathComponent());
                }
            }
        });
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addAction(addressField.getText(), actionField.getText(), ((Integer) codeBox.getSelectedItem()).intValue());
            }
        });
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeSelectedAction();
            }
        });

        JPanel editor = new JPanel(new FlowLayout(FlowLayout.LEFT));
        editor.add(new JLabel("Address:"));
        editor.add(addressField);
        editor.add(new JLabel("Action:"));
        editor.add(actionField);
        editor.add(new JLabel("Code:"));
        editor.add(codeBox);
        editor.add(addButton);
        editor.add(removeButton);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(table), new JScrollPane(tree));
        split.setResizeWeight(0.6);
        add(split, BorderLayout.CENTER);
        add(editor, BorderLayout.SOUTH);
        // With false the controls start disabled; showSelectedAlarms later sets them from
        // isEnabledState().
        setWaitCursor(false);
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {ACTIONS_KEY, TREE_KEY};
    }

    /**
     * Without an alarm tree the rows can still be added and removed.
     */
    public void bind(BindingMap bindings) {
        applyBindings(bindings);
        actions = (AlarmAssignments) bindings.get(ACTIONS_KEY);
        // The listener moves from the old tree to the new one, so only the bound tree reaches
        // treeChanged. Without a new tree, the display keeps its previous model.
        if (alarmTree != null) {
            alarmTree.removeListener(this);
        }
        alarmTree = (NodeTreeModel) bindings.get(TREE_KEY);
        if (alarmTree != null) {
            alarmTree.addListener(this);
            tree.setModel(alarmTree.getModel());
        }
        reloadRows();
    }

    public void onChange(Event source, NamedValueEvent change) {
        reloadRows();
    }

    public void onRefresh() {
        reloadRows();
    }

    public void setWaitCursor(boolean enabled) {
        super.setWaitCursor(enabled);
        // ready is false while actions is null, and && then stops before actions.size() is called,
        // so this works before bind. Add also needs a free terminal row; Remove and the tree need
        // a selected row.
        boolean ready = enabled && actions != null;
        table.setEnabled(ready);
        addButton.setEnabled(ready && rows.size() < actions.size());
        removeButton.setEnabled(ready && getSelectedAction() != null);
        tree.setEnabled(ready && getSelectedAction() != null);
    }

    /**
     * A checked alarm is assigned to the selected action, an unchecked one removed from it.
     */
    public void treeChanged(TreeEvent event) {
        Node3 action = getSelectedAction();
        // Events that arrive with no selected row, or for an OID the alarm source does not know,
        // are dropped.
        if (action == null) {
            return;
        }
        AlarmEntry alarm = alarmTree.source.findByOid(event.getEventOid());
        if (alarm == null) {
            return;
        }
        if (event.isChecked()) {
            actions.addAlarm(action, alarm);
        } else {
            actions.removeAlarm(action, alarm);
        }
    }

    /**
     * Adds a row with no alarms; an address that does not parse or an empty action name is refused
     * with a message, and so is a row beyond the terminal's rows.
     */
    void addAction(String address, String name, int code) {
        // Both inputs are trimmed before the check and again before parsing, so blanks around them
        // are allowed.
        if (!IpAddress.isValid(address.trim()) || name.trim().length() == 0) {
            JOptionPane.showMessageDialog(this, "Enter a valid IP address and an action name.", "Alarm Actions", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // actions.size() is the terminal's row count; once all rows are used, the new row is
        // refused.
        if (rows.size() >= actions.size()) {
            JOptionPane.showMessageDialog(this, "The terminal holds at most " + actions.size() + " alarm actions.", "Alarm Actions", JOptionPane.WARNING_MESSAGE);
            return;
        }
        Node3 action = new Node3(IpAddress.parse(address.trim()), Action.parse(name.trim()), code);
        actions.ensureNode(action);
        // Reloading first puts the new row into rows, so indexOf can find and select it.
        reloadRows();
        int row = rows.indexOf(action);
        table.getSelectionModel().setSelectionInterval(row, row);
    }

    void removeSelectedAction() {
        Node3 action = getSelectedAction();
        if (action != null) {
            actions.removeNode(action);
            reloadRows();
        }
    }

    private void toggle(Object node) {
        // The tree is enabled only while a row is selected, so rows is not empty and the range 0
        // to size - 1 is valid. All rows are redrawn so that the Alarms count follows the check.
        if (tree.isEnabled() && node instanceof TreeNodeItem) {
            TreeNodeItem item = (TreeNodeItem) node;
            item.setChecked(!item.isChecked());
            rowModel.fireTableRowsUpdated(0, rows.size() - 1);
            tree.repaint();
        }
    }

    private Node3 getSelectedAction() {
        int row = table.getSelectedRow();
        // The bounds check turns a stale selection, such as row 3 after the list shrank to 2, into
        // null.
        return row >= 0 && row < rows.size() ? (Node3) rows.get(row) : null;
    }

    private void reloadRows() {
        if (actions == null) {
            return;
        }
        // The selection is read before clearing because fireTableDataChanged clears the table's
        // selection. It is then found again by equality, and a row that was removed leaves nothing
        // selected.
        Node3 selected = getSelectedAction();
        rows.clear();
        rows.addAll(actions.getAlarmSets());
        rowModel.fireTableDataChanged();
        int row = rows.indexOf(selected);
        if (row >= 0) {
            table.getSelectionModel().setSelectionInterval(row, row);
        }
        showSelectedAlarms();
    }

    private void showSelectedAlarms() {
        if (alarmTree != null) {
            Node3 action = getSelectedAction();
            // With no selected row the tree gets an empty set of alarms.
            alarmTree.setItems(action != null ? actions.getOutputs(action) : new AlarmEntry[0]);
            tree.repaint();
        }
        // The enabled states depend on the selection, so they are refreshed after each reload.
        setWaitCursor(isEnabledState());
    }

    private class RowModel extends AbstractTableModel {
        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        public Object getValueAt(int row, int column) {
            Node3 action = (Node3) rows.get(row);
            switch (column) {
            case 0:
                return action.getAddress().toString();
            case 1:
                return action.getAction().getName();
            case 2:
                return new Integer(action.getActionCode());
            default:
                // Alarms column: how many alarms the action has.
                return new Integer(actions.getOutputs(action).length);
            }
        }
    }
}
