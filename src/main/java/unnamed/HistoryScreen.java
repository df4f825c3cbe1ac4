/*
 * Swing panel that shows a radio's link history records through a TableSelectionController and a
 * HistoryPanel that bind takes from the binding map. showRecords attaches the controller's row
 * model to the timeline and its column model to the detail table, and it rewires them only when
 * the controller hands over a new record model. The listeners then keep the two in step. A
 * controller change updates the report label, and a table model change renames rows and columns. A
 * timeline range event scrolls the controller. A table column selection, or a new combo choice, is
 * passed back to the controller. bind must run before onChange, because showRecords dereferences
 * the controller; onRefresh only skips its work while the history panel is unset.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

/**
 * The link history screen: the 15-minute or daily records of the radio, as a timeline of all of
 * them and a detail table (one row per field, one column per record) of the window that the
 * timeline's right drag moves; the report of the range selected with a left drag; the date before
 * which history is hidden, and a button that opens the history reset screen through the
 * registered action listeners.
 */
public class HistoryScreen extends ConfigurablePanel {
    /**
     * Carried as the ScreenIdentifier of the command the reset button dispatches to the registered
     * action listeners.
     */
    static final String RESET_SCREEN = "DiagHistoryReset";

    /**
     * getItems offers both keys; bind reads the controller under REPORT_KEY and the HistoryPanel
     * under RESET_KEY.
     */
    private static final PropertyKey REPORT_KEY = new PropertyKey(CertificateKeys.PAIRED_TIMER, BindingTypes.HISTORY);
    private static final PropertyKey RESET_KEY = new PropertyKey(CertificateKeys.EVENT_HISTORY, BindingTypes.GLOBAL);

    private final ActionDispatcher dispatcher = new ActionDispatcher();
    private final JTable table = new JTable();
    private final JList fieldNames = new JList();
    private final HistoryView timeline = new HistoryView();
    /**
     * Combo index is source resolution minus one: index 0 means resolution 1, and index 1 ("24
     * hours") means resolution 2.
     */
    private final JComboBox resolution = new JComboBox(new String[]{"15 minutes", "24 hours"});
    private final JLabel reportLabel = new JLabel();
    private final JLabel resetLabel = new JLabel();
    private final JButton resetButton = new JButton("Clear History...");

    /**
     * These three stay null until bind; shownRecords is the record model last attached, compared
     * by identity.
     */
    private HistoryPanel history;
    private TableSelectionController report;
    private ReportTableModel shownRecords;

    /** The controller tells of a new selected range. */
    private final BucketListener rangeListener = new BucketListener() {
        public void handleEvent(NamedValueEvent event) {
            showReport();
        }
    };

    /** A record arrived in the detail table: its column is named anew. */
    private final TableModelListener namesListener = new TableModelListener() {
        public void tableChanged(TableModelEvent event) {
            showNames();
        }
    };

    public HistoryScreen() {
        buildLayout();
    }

    public void addActionListener(ActionListener listener) {
        dispatcher.addActionListener(listener);
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[]{REPORT_KEY, RESET_KEY};
    }

    public void bind(BindingMap bindings) {
        applyBindings(bindings);
        report = (TableSelectionController) bindings.get(REPORT_KEY);
        history = (HistoryPanel) bindings.get(RESET_KEY);
        Preconditions.checkNotNull(report, history);
        // The listener is registered before showRecords, so the first showReport and later range
        // changes reach the label.
        report.addChangeListener(rangeListener);
        table.setDefaultRenderer(Object.class, new StatCellRenderer(report, false));
        // Only columns are selectable, because each column is one record.
        table.setColumnSelectionAllowed(true);
        table.setRowSelectionAllowed(false);
        showRecords();
    }

    public void onChange(Event source, NamedValueEvent change) {
        showRecords();
        showResetDate();
    }

    public void onRefresh() {
        showResetDate();
    }

    /**
     * The controller makes new record models when it loads the rows of a source.
     */
    private void showRecords() {
        // An identity check, so the same model is not attached twice and namesListener is added
        // once per model.
        if (report.getRowSelectionValue() != shownRecords) {
            shownRecords = report.getRowSelectionValue();
            timeline.attachModel(shownRecords, report.getRowSelectionModel(), report);
            table.setModel(report.getColumnSelectionValue());
            table.getModel().addTableModelListener(namesListener);
            showNames();
        }
        // For example, source resolution 2 selects index 1, "24 hours".
        resolution.setSelectedIndex(report.getSourceResolution() - 1);
        // The timeline shows its detail only at resolution 1, the 15-minute records.
        timeline.setShowDetail(report.getSourceResolution() == 1);
        showReport();
    }

    /**
     * The detail table's rows are named by the history's fields, its columns by the records' start
     * times.
     */
    private void showNames() {
        String[] names = new String[table.getRowCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = report.getRowText(i);
        }
        fieldNames.setListData(names);
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            // The header comes from the column's model index, so a moved column keeps its own
            // record's name.
            column.setHeaderValue(table.getModel().getColumnName(column.getModelIndex()));
        }
        // Repainted so the header shows the rewritten values.
        table.getTableHeader().repaint();
    }

    private void showReport() {
        ChannelSlot range = report.getSelectedRange();
        // With no range selected the label is emptied; otherwise it shows the name of what
        // CommandRouter returns for the range.
        reportLabel.setText(range == null ? "" : CommandRouter.dispatchFor(range, "es").getName());
    }

    public void setWaitCursor(boolean enabled) {
        super.setWaitCursor(enabled);
        // The table, combo and reset button follow the same flag that is passed to the superclass.
        table.setEnabled(enabled);
        resolution.setEnabled(enabled);
        resetButton.setEnabled(enabled);
    }

    private void showResetDate() {
        // history is null until bind, and onRefresh can arrive before that.
        if (history != null) {
            resetLabel.setText("History hidden before: " + history.format(true));
        }
    }

    private void buildLayout() {
        table.setName("HistoryTable");
        // With auto-resize off, columns keep their width and many records scroll sideways instead
        // of shrinking.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setPreferredScrollableViewportSize(new Dimension(600, 130));
        fieldNames.setName("HistoryFieldNames");
        // The field-name list uses the table's row height, so each name lines up with its row.
        fieldNames.setFixedCellHeight(table.getRowHeight());
        timeline.setName("HistoryTimeline");
        timeline.setPreferredSize(new Dimension(600, 80));
        timeline.addRangeListener(new RangeSelectionListener() {
            public void onRangeChanged(RangeEvent event) {
                // The event value is an Integer position; the controller moves its record window
                // there.
                report.scrollTo(((Integer) event.getValue()).intValue());
            }
        });
        // The records chosen in the table become the controller's selection; the table drops its
        // own selection whenever new records arrive, the controller keeps it.
        table.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel chosen = table.getColumnModel().getSelectionModel();
                // Adjusting events are skipped, and so is an empty selection, so the selection the
                // table drops on new records leaves the controller's selection intact; events
                // before bind are skipped too.
                if (!e.getValueIsAdjusting() && !chosen.isSelectionEmpty() && report != null) {
                    report.getColumnSelectionModel().setSelectionInterval(chosen.getMinSelectionIndex(),
                            chosen.getMaxSelectionIndex());
                }
            }
        });
        resolution.setName("HistoryResolution");
        resolution.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (report != null) {
                    // Converts the combo index back to a resolution; choosing "15 minutes" (index
                    // 0) requests 1.
                    report.setSourceRadio(resolution.getSelectedIndex() + 1);
                }
            }
        });
        reportLabel.setName("HistoryReport");
        resetButton.setName("HistoryResetButton");
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The screen itself is the event source; the command names RESET_SCREEN.
                dispatcher.dispatch(new ActionCommand(HistoryScreen.this, ActionEvent.ACTION_PERFORMED,
                        new ScreenIdentifier(RESET_SCREEN)));
            }
        });
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(resetLabel);
        bottom.add(resetButton);
        JPanel top = new JPanel(new BorderLayout(0, 6));
        JPanel choice = new JPanel(new FlowLayout(FlowLayout.LEFT));
        choice.add(new JLabel("Records:"));
        choice.add(resolution);
        top.add(choice, BorderLayout.NORTH);
        top.add(timeline, BorderLayout.CENTER);
        setLayout(new BorderLayout(0, 6));
        add(top, BorderLayout.NORTH);
        JScrollPane detail = new JScrollPane(table);
        // As the row header, the field names scroll vertically with the table but stay in place
        // when it scrolls sideways.
        detail.setRowHeaderView(fieldNames);
        add(detail, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(reportLabel, BorderLayout.CENTER);
        south.add(bottom, BorderLayout.SOUTH);
        add(south, BorderLayout.SOUTH);
    }
}
