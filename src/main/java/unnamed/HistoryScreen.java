package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The link history screen: the report of 15-minute and daily records (one row per field, one
 * column per record), the date before which history is hidden, and a button that opens the
 * history reset screen through the registered action listeners.
 */
public class HistoryScreen extends ConfigurablePanel {
    static final String RESET_SCREEN = "DiagHistoryReset";

    private static final PropertyKey REPORT_KEY = new PropertyKey(CertificateKeys.HISTORY, BindingTypes.HISTORY);
    private static final PropertyKey RESET_KEY = new PropertyKey(CertificateKeys.EVENT_HISTORY, BindingTypes.HISTORY);

    private final ActionDispatcher dispatcher = new ActionDispatcher();
    private final JTable table = new JTable();
    private final JLabel resetLabel = new JLabel();
    private final JButton resetButton = new JButton("Clear History...");

    private HistoryPanel history;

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
        ReportTableModel report = (ReportTableModel) bindings.get(REPORT_KEY);
        history = (HistoryPanel) bindings.get(RESET_KEY);
        Preconditions.checkNotNull(report, history);
        table.setModel(report);
    }

    public void onChange(Event source, NamedValueEvent change) {
        showResetDate();
    }

    public void onRefresh() {
        showResetDate();
    }

    public void setWaitCursor(boolean enabled) {
        super.setWaitCursor(enabled);
        table.setEnabled(enabled);
        resetButton.setEnabled(enabled);
    }

    private void showResetDate() {
        if (history != null) {
            resetLabel.setText("History hidden before: " + history.format(true));
        }
    }

    private void buildLayout() {
        table.setName("HistoryTable");
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        resetButton.setName("HistoryResetButton");
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispatcher.dispatch(new ActionCommand(HistoryScreen.this, ActionEvent.ACTION_PERFORMED,
                        new ScreenIdentifier(RESET_SCREEN)));
            }
        });
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(resetLabel);
        bottom.add(resetButton);
        setLayout(new BorderLayout(0, 6));
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
    }
}
