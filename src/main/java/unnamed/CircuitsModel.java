package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A page of the circuits screen: the circuit table of one connector type, main (traffic) or
 * auxiliary, over the terminal's circuit table model for that type.
 */
public class CircuitsModel extends ConfigurablePanel {

    private final PropertyKey tableKey;
    private DeviceBase model;
    private final ColumnTable table = new ColumnTable(true);
    private final PortTableBinder tableBinder = new PortTableBinder();

    /**
     * connectorType is MAIN for traffic circuits and AUXILIARY for auxiliary circuits.
     */
    public CircuitsModel(ConnectorType connectorType) {
        Preconditions.checkNotNull(connectorType);
        CertificateKeys key = connectorType == ConnectorType.AUXILIARY
            ? CertificateKeys.COMPOSITE_SOURCE_ALT : CertificateKeys.COMPOSITE_SOURCE;
        tableKey = new PropertyKey(key, BindingTypes.DEFAULT);

        JLabel label = new JLabel(connectorType == ConnectorType.AUXILIARY
            ? "Auxiliary Circuits:" : "Circuits:");
        label.setDisplayedMnemonic('C');
        label.setLabelFor(table);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(500, 240));
        setLayout(new BorderLayout(0, 6));
        add(label, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
        table.setName("circuitTable");
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {tableKey};
    }

    public void bind(BindingMap bindings) {
        model = (DeviceBase) bindings.get(tableKey);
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
            ListSelectionModel selection = model.getSelectionModel();
            selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setSelectionModel(selection);
            tableBinder.bind((Resettable2) model, table);
        }
    }
}
