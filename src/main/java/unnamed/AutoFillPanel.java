/*
 * A Swing panel that puts a table above a "Select All" button and a "Fill Selection" button, and
 * wires both buttons to a caller-supplied Lifecycle2 target. bindModel supplies the target,
 * selection model, table model and row listener, and it must run before either button is pressed,
 * because both button listeners read the target. A selection listener enables the fill button only
 * while the selection covers more than one row. Fill first commits any open cell edit and then
 * calls start() on the target, while Select All calls stop(). applyAutoFill hands the row listener
 * and table to a PortTableBinder and adjusts column layout.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class AutoFillPanel {
    private final JPanel panel = new JPanel(new GridBagLayout());

    /**
     * The table is registered with the validity group, so it is enabled and disabled together with
     * the buttons and scroll pane.
     */
    private final ColumnTable table = new ColumnTable(true);

    /**
     * Created in the constructor, so it is non-null by the time bindModel registers it.
     */
    private ListSelectionListener selectionListener;

    private final JButton fillButton = new JButton();

    private final JButton selectAllButton = new JButton();

    private final JScrollPane scrollPane = new JScrollPane();

    private final PortTableBinder fillHelper = new PortTableBinder();

    private Lifecycle2 target;

    private ListSelectionModel selectionModel;

    private Resettable2 rowListener;

    /**
     * Holds the four interactive components so that setInteractive and the fill-button enablement
     * go through one group.
     */
    private ValidityGroup focusManager = new ValidityGroup();

    private final MnemonicAllocator mnemonics;

    private JComponent extraComponent;

    public AutoFillPanel(JLabel label) {
        this(label, new MnemonicAllocator());
    }

    public AutoFillPanel(JLabel label, MnemonicAllocator mnemonics) {
        this.mnemonics = mnemonics;

        // The selection listener is created after the buttons because its body refers to
        // fillButton through getFillButton.
        configureTable();
        configureSelectAll();
        configureFillButton();
        createSelectionListener();

        label.setLabelFor(table);

        focusManager.add(table);
        focusManager.add(scrollPane);
        focusManager.add(fillButton);
        focusManager.add(selectAllButton);

        scrollPane.getViewport().add(table);

        // The scroll pane spans all three grid columns of row 0 and takes all vertical slack
        // (weighty 1.0).
        panel.add(scrollPane, new GridBagConstraints(0, 0, 3, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer in column 0 takes all horizontal slack (weightx 1.0), which pushes the two
        // buttons to the right edge of row 1.
        panel.add(new Spacer(), new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(selectAllButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        // The inset of 6 on the left separates the fill button from Select All.
        panel.add(fillButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(12, 6, 0, 0), 0, 0));
    }

    /**
     * Replaces any earlier extra component, so at most one is ever in the panel. The new component
     * shares cell (0,1) with the spacer, anchored EAST with a right inset of 6, so it sits just
     * left of Select All.
     */
    public void setExtraComponent(JComponent component) {
        if (extraComponent != null) {
            panel.remove(extraComponent);
        }

        extraComponent = component;

        panel.add(extraComponent, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 0, 0, 6), 0, 0));
    }

    public void bindModel(Lifecycle2 target, ListSelectionModel selectionModel, TableModel model, Resettable2 rowListener) {
        // Every argument must be non-null, because all four are used later without checks.
        Preconditions.checkNotNull(new Object[] { target, selectionModel, model, rowListener });

        this.target = target;
        this.selectionModel = selectionModel;
        this.rowListener = rowListener;

        table.setModel(model);
        table.setSelectionModel(this.selectionModel);

        // Removing the listener before adding it keeps rebinding to the same selection model from
        // registering it twice, which would run the enablement update twice per change.
        this.selectionModel.removeListSelectionListener(selectionListener);
        this.selectionModel.addListSelectionListener(selectionListener);
        // Runs the listener once by hand, so the fill button's state matches the new selection
        // straight away. The listener never reads the event, so passing null is harmless.
        selectionListener.valueChanged(null);
    }

    private void configureTable() {
        // A small preferred viewport (100x100) lets the scroll pane, not the table, decide the
        // panel's minimum size.
        table.setPreferredScrollableViewportSize(new Dimension(100, 100));
        table.getTableHeader().setReorderingAllowed(false);
        table.setName("AutoFillSelectionTable");
    }

    /**
     * Column 0 is made visible unconditionally. Columns 0 and 3 are re-laid out only when the
     * table reports more than two columns.
     */
    public void applyAutoFill() {
        fillHelper.bind(rowListener, table);
        table.setColumnVisible(0, true);

        if (table.getColumnCount() > 2) {
            table.setColumnLayout(0, 0, 0, true, true);
            table.setColumnLayout(3, 0, 10, true, true);
        }
    }

    private void createSelectionListener() {
        // The enablement rule uses the span of the selection, not the count of selected rows. Rows
        // 2..5 give 2 < 5, so the button is enabled. A single row 3 gives 3 < 3, so it is
        // disabled. An empty selection reports -1 for both bounds, so it is disabled too.
        selectionListener = new ListSelectionListener() {
            // Filling only makes sense when the selection spans more than one row.
            private boolean isMultiRowSelection() {
                return getSelectionModel(AutoFillPanel.this).getMinSelectionIndex() < getSelectionModel(AutoFillPanel.this).getMaxSelectionIndex();
            }

            public void valueChanged(final ListSelectionEvent event) {
                getFocusManager(AutoFillPanel.this).updateComponent(getFillButton(AutoFillPanel.this), isMultiRowSelection());
            }
        };
    }

    private void configureSelectAll() {
        selectAllButton.setName("SelectAllButton");
        selectAllButton.setText("Select All");
        mnemonics.assignButton(selectAllButton, KeyEvent.VK_A);
        selectAllButton.setToolTipText("Select all the rows in the table.");

        selectAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                // Select All only calls stop() on the bound target; it does not touch the
                // selection model itself.
                getTarget(AutoFillPanel.this).stop();
            }
        });
    }

    private void configureFillButton() {
        fillButton.setName("FillSelectionButton");
        fillButton.setIcon(IconLoader.loadIcon(this, "autofill16.gif"));
        fillButton.setText("Fill Selection");
        mnemonics.assignButton(fillButton, KeyEvent.VK_S);
        fillButton.setToolTipText("Copy the top row of the selection into the selected rows below.");

        fillButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                // Commits any cell still being edited before start(), so the value being typed is
                // part of the model when filling begins.
                stopEditingOf(AutoFillPanel.this);
                getTarget(AutoFillPanel.this).start();
            }
        });
    }

    /**
     * Enables or disables the table, scroll pane and both buttons as one group.
     */
    public void setInteractive(boolean enabled) {
        focusManager.setGroupEnabled(enabled);
    }

    public JComponent getComponent() {
        return panel;
    }

    /**
     * Compares by identity, so an equal but distinct model instance counts as not bound.
     */
    public boolean isModelBound(TableModel model) {
        return table.getModel() == model;
    }

    public void finishEdit() {
        stopEditing();
    }

    /**
     * If no cell is being edited, getCellEditor returns null and nothing happens.
     */
    private void stopEditing() {
        final TableCellEditor cellEditor = table.getCellEditor();

        if (cellEditor != null) {
            cellEditor.stopCellEditing();
        }
    }

    /**
     * These static accessors let the anonymous listeners reach private state through the owning
     * panel.
     */
    public static ListSelectionModel getSelectionModel(AutoFillPanel owner) {
        return owner.selectionModel;
    }

    public static JButton getFillButton(AutoFillPanel owner) {
        return owner.fillButton;
    }

    public static ValidityGroup getFocusManager(AutoFillPanel owner) {
        return owner.focusManager;
    }

    public static Lifecycle2 getTarget(AutoFillPanel owner) {
        return owner.target;
    }

    public static void stopEditingOf(AutoFillPanel owner) {
        owner.stopEditing();
    }
}
