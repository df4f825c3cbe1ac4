/*
 * Shows G.821 line statistics in a two-column table without a header, with nine fixed rows, a
 * status line underneath and a reset button. setData formats each statistic with the count or
 * ratio format that the stats object supplies, writes it into its row and then recomputes the
 * status; setPatternLost also recomputes it. The reset button notifies the listener passed in and
 * also replaces the shown data with a fresh LineStats.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableCellRenderer;

public class G821DataPanel extends DisableablePanel {

    private final ColumnTable table = new ColumnTable();
    private DataTableModel tableModel;
    private JLabel titleLabel = new JLabel("PRBS Test G.821 Data:");
    private JLabel statusLabel = new JLabel();
    private boolean patternLost = false;
    /**
     * Kept so updateStatus can ask whether the latest stats are error free. It starts as an empty
     * LineStats, so a status can be computed before any data arrives.
     */
    private LineStats data = new LineStats();

    public G821DataPanel(ActionListener l) {
        initTable();
        JButton resetButton = new JButton("Reset");
        resetButton.addActionListener(l);
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Clears the display locally. The pattern-lost flag stays as it was, so a lost
                // pattern still shows after a reset.
                setData(new LineStats());
            }
        });

        JScrollPane scroller = new JScrollPane();
        // A grid-bag layout on the viewport, with weights of 1.0 both ways, lets the table fill
        // the scroll area.
        scroller.getViewport().setLayout(new GridBagLayout());
        scroller.getViewport().add(table, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 18, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.setLayout(new GridBagLayout());

        titleLabel.setFont(Fonts.getTitleFont());
        this.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The scroller spans two grid columns, so the reset button in column 1 of the row below
        // sits under its right side. Anchors 18 and 12 are the library's northwest and northeast.
        this.add(scroller, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, 18, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

        this.add(resetButton, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 12, GridBagConstraints.NONE, new Insets(6, 6, 0, 0), 0, 0));
        this.add(statusLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 18, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

        String tooltip = DiagnosticReport.render(this);
        resetButton.setToolTipText("Reset the collected G.821 data");
        resetButton.setMnemonic('S');
        titleLabel.setToolTipText(tooltip);
        table.setToolTipText(tooltip);
        statusLabel.setToolTipText(tooltip);
    }

    public void setData(LineStats stats) {
        Preconditions.checkNotNull(stats);
        // These row indices must match the ones labelled in initTable: 0 elapsed, 1 and 2
        // available and unavailable, 3 to 8 the error counts and ratios.
        setRowValue(3, stats.getCountFormat().format(stats.getBitErrors()));
        setRowValue(4, stats.getRatioFormat().format(stats.getBitErrorRatio()));
        setRowValue(5, stats.getCountFormat().format(stats.getErroredSeconds()));
        setRowValue(6, stats.getRatioFormat().format(stats.getErroredSecondsRatio()));
        setRowValue(7, stats.getCountFormat().format(stats.getSeverelyErroredSeconds()));
        setRowValue(8, stats.getRatioFormat().format(stats.getSeverelyErroredSecondsRatio()));
        setRowValue(1, stats.getCountFormat().format(stats.getAvailableSeconds()));
        setRowValue(2, stats.getCountFormat().format(stats.getUnavailableSeconds()));
        setRowValue(0, stats.getCountFormat().format(stats.getElapsedSeconds()));
        // Stored before updateStatus runs, so the status reflects these stats rather than the
        // previous ones.
        this.data = stats;
        updateStatus();
    }

    public void setPatternLost(boolean lost) {
        this.patternLost = lost;
        updateStatus();
    }

    private void initTable() {
        tableModel = new DataTableModel();
        tableModel.addColumn("G.821 Data", false, false, null);
        tableModel.addColumn("Values", false, false, null);

        // Nine blank rows are created up front, and every later label or value write addresses one
        // of rows 0 to 8.
        tableModel.addRows(9,
                new Object[]{"", ""});

        setRowLabel(3, "Bit Errors");
        setRowLabel(4, "Bit Error Ratio");
        setRowLabel(5, "Errored Seconds");
        setRowLabel(6, "Errored Seconds Ratio");
        setRowLabel(7, "Severely Errored Seconds");
        setRowLabel(8, "Severely Errored Seconds Ratio");
        setRowLabel(1, "Available Seconds");
        setRowLabel(2, "Unavailable Seconds");
        setRowLabel(0, "Elapsed Seconds");
        table.setModel(tableModel);
        table.setColumnWidth(0, 190);
        table.setColumnWidth(1, 70);
        table.setTableHeader(null);
        Color liveDataColor = ThemeColors.getColor("LiveDataValues");
        DefaultTableCellRenderer rightRenderer =
                new BaseCellRenderer(ThemeColors.getColor("Highlight"), 3);
        // Alignment 4 is the library's right alignment, so values line up at the right edge in the
        // live-data colour.
        rightRenderer.setHorizontalAlignment(4);
        rightRenderer.setForeground(liveDataColor);
        BaseCellRenderer leftRenderer = new BaseCellRenderer(ThemeColors.getColor("Highlight"), 3);
        table.getColumnModel().getColumn(0).setCellRenderer(leftRenderer);
        table.getColumnModel().getColumn(1).setCellRenderer(rightRenderer);
    }

    private void setRowLabel(int row, String s) {
        tableModel.setCell(s, row, 0);
    }

    private void setRowValue(int row, Object obj) {
        tableModel.setCell(obj, row, 1);
    }

    private void updateStatus() {
        // set the G.821 compliance
        String text;
        String iconLink;

        // Pattern loss takes precedence: with a lost pattern and error-free data, the text is
        // still "Pattern loss detected".
        if (patternLost) {
            text = "Pattern loss detected";
            iconLink = "cross32.gif";
        } else if (!data.isErrorFree()) {
            text = "Errors detected";
            iconLink = "cross32.gif";
        } else {
            text = "OK";
            iconLink = "tick32.gif";
        }

        statusLabel.setText(text);
        statusLabel.setIcon(IconLoader.loadIcon(this, iconLink));
    }

}
