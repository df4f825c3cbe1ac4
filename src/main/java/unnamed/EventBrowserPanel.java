/*
 * Lists the entries of the bound Passthrough log in a read-only table, and shows the log's full
 * size next to a row-limit chooser. bind, onChange and onRefresh all go through reload, which
 * rebuilds the model's rows and the count label. Changing the limit in the combo box rebuilds the
 * rows as well. Two renderers draw the severity and time columns.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Event browser (J30): the terminal's event log, newest event first, up to the chosen number of
 * rows; the events that Clear Events and History hides are left out.
 */
public class EventBrowserPanel extends ConfigurablePanel {
    private static final PropertyKey LOG_KEY = new PropertyKey(CertificateKeys.PASSTHROUGH, BindingTypes.DEFAULT);
    /**
     * The choices offered in the limit box; the first one is the table model's starting limit.
     */
    private static final Integer[] ROW_LIMITS = {new Integer(100), new Integer(500), new Integer(1000)};

    private Passthrough log;
    private final LogTableModel tableModel = new LogTableModel();
    private final JTable table = new JTable(tableModel);
    private final JComboBox limitBox = new JComboBox(ROW_LIMITS);
    private final JLabel countLabel = new JLabel();

    public EventBrowserPanel() {
        setLayout(new BorderLayout());
        table.setName("EventTable");
        countLabel.setName("EventCountLabel");
        table.setDefaultRenderer(AlarmSeverity.class, new SeverityRenderer());
        table.setDefaultRenderer(DateValue.class, new TimeRenderer());
        // Integer.equals compares by value, so the combo finds its matching entry and starts on
        // 100.
        limitBox.setSelectedItem(new Integer(tableModel.getRowLimit()));
        limitBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tableModel.setRowLimit(((Integer) limitBox.getSelectedItem()).intValue());
            }
        });
        JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
        header.add(new JLabel("Show the latest"));
        header.add(limitBox);
        header.add(new JLabel("events."));
        header.add(countLabel);
        add(header, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {LOG_KEY};
    }

    public void bind(BindingMap bindings) {
        applyBindings(bindings);
        log = (Passthrough) bindings.get(LOG_KEY);
        reload();
    }

    public void onChange(Event source, NamedValueEvent change) {
        reload();
    }

    public void onRefresh() {
        reload();
    }

    public void setWaitCursor(boolean enabled) {
        super.setWaitCursor(enabled);
        table.setEnabled(enabled);
    }

    private void reload() {
        tableModel.reload();
        // This count is the whole log, not the rows shown: 750 entries with a limit of 500 show
        // 500 rows and "(750 in the log)".
        countLabel.setText(log == null ? "" : "(" + log.getEntries().size() + " in the log)");
    }

    /**
     * The log's entries, newest first, cut at the row limit.
     */
    private class LogTableModel extends EventTableModel {
        private List items = new ArrayList();
        private int rowLimit = ROW_LIMITS[0].intValue();

        public boolean isReadOnly() {
            return true;
        }

        public int getRowLimit() {
            return rowLimit;
        }

        public void setRowLimit(int limit) {
            rowLimit = limit;
            reload();
        }

        public List getItems() {
            return items;
        }

        void reload() {
            List entries = log != null ? log.getEntries() : new ArrayList();
            // Reversing puts the last entry of the log's list in the first row.
            Collections.reverse(entries);
            // With 1200 entries and a limit of 1000, the rows are the first 1000 of the reversed
            // list. The sublist is copied so that items does not stay a view into entries; a list
            // within the limit is used as it is.
            items = entries.size() > rowLimit ? new ArrayList(entries.subList(0, rowLimit)) : entries;
            // Tells the JTable to read every row again, since both the contents and the row count
            // may have changed.
            fireTableDataChanged();
        }
    }

    private static class SeverityRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
                int row, int column) {
            super.getTableCellRendererComponent(t, value, selected, focus, row, column);
            AlarmSeverity severity = (AlarmSeverity) value;
            setText(severity != null ? severity.getDescription() : "");
            // The renderer is one component reused for every cell. So each unselected cell must
            // set its background, either to the severity colour or back to the table's colour;
            // otherwise it would keep the colour of the last cell painted. Selected cells keep the
            // selection background set by super.
            if (!selected && severity != null && severity.getColor() != null) {
                setBackground(severity.getColor());
            } else if (!selected) {
                setBackground(t.getBackground());
            }
            return this;
        }
    }

    /**
     * The time as the terminal gave it, in the terminal's zone.
     */
    private static class TimeRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
                int row, int column) {
            super.getTableCellRendererComponent(t, value, selected, focus, row, column);
            setText(value != null ? format((DateValue) value) : "");
            return this;
        }
    }

    static String format(DateValue time) {
        // A new formatter is made per call, because its zone is set from each value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(time.getTimeZone());
        return format.format(time.getDate());
    }
}
