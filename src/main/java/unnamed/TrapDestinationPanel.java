package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The trap destinations page of the networking screen: the destination table with Add and Remove
 * buttons, over the terminal's trap destination model.
 */
public class TrapDestinationPanel extends ConfigurablePanel {

    private static final PropertyKey destinationsKey =
        new PropertyKey(CertificateKeys.TRAP_DESTINATIONS, BindingTypes.DEFAULT);

    private TrapDestinationModel model;
    private final ColumnTable table = new ColumnTable(true);
    private final PortTableBinder tableBinder = new PortTableBinder();
    private final JButton addButton = new JButton("Add");
    private final JButton removeButton = new JButton("Remove");

    public TrapDestinationPanel() {
        JLabel label = new JLabel("Trap Destinations:");
        label.setDisplayedMnemonic('T');
        label.setLabelFor(table);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(500, 140));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 6));
        buttons.add(addButton);
        buttons.add(removeButton);
        setLayout(new BorderLayout(0, 6));
        add(label, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        table.setName("trapDestinationTable");
        addButton.setName("addButton");
        removeButton.setName("removeButton");
        addButton.setEnabled(false);
        removeButton.setEnabled(false);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopEditing();
                model.addDestination();
            }
        });
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopEditing();
                model.removeSelected();
            }
        });
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {destinationsKey};
    }

    public void bind(BindingMap bindings) {
        model = (TrapDestinationModel) bindings.get(destinationsKey);
        applyBindings(bindings);
    }

    public void onChange(Event source, NamedValueEvent change) {
        showModel();
    }

    public void onRefresh() {
        showModel();
    }

    private void showModel() {
        if (table.getModel() != model.getTableModel()) {
            table.setModel(model.getTableModel());
            table.setSelectionModel(model.getSelectionModel());
            tableBinder.bind(model, table);
        }
        addButton.setEnabled(model.isConfigured());
        removeButton.setEnabled(model.isEditable());
    }

    private void stopEditing() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
    }
}
