/*
 * Panel with a "System Functions" list in the centre and a "Replaceable Units" tree below it. bind
 * stores the bound tributary host and location container and rebuilds both views. onChange
 * rebuilds them again. Each rebuild makes one fresh SelectionGroup that the list and the tree
 * share.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SystemUnitsPanel extends ConfigurablePanel {

    private static final PropertyKey systemKey = new PropertyKey(CertificateKeys.SYSTEM, BindingTypes.UNIT);

    private static final PropertyKey ductKey = new PropertyKey(CertificateKeys.DUCT, BindingTypes.UNIT);

    private static final PropertyKey modeKey = new PropertyKey(CertificateKeys.CACHE, BindingTypes.UNIT);

    private static final PropertyKey replaceKeyA = new PropertyKey(CertificateKeys.EVENT_STATUS, BindingTypes.CONTAINER);
    private static final PropertyKey replaceKeyB = new PropertyKey(CertificateKeys.PORT_STATUS, BindingTypes.CONTAINER);

    private LayoutOptions layoutOptions = new LayoutOptions();
    private TributaryHost tributaryHost;
    private ItemListPanel2 itemList;
    private JPanel unitPanel = new JPanel(new BorderLayout());
    private LocationContainer locationContainer ;

    /**
     * Groups node controller, protection and fan cards; the group name is set on each rebuild.
     */
    private CircuitPartitioner partitioner = new CircuitPartitioner(new ComponentType2[] {
        ComponentType2.NODE_CONTROLLER_CARD, ComponentType2.NODE_PROTECTION_CARD, ComponentType2.FAN_CARD});

    public SystemUnitsPanel() {
        setLayout(new BorderLayout());
        itemList = new ItemListPanel2(true, false, layoutOptions, true);
        itemList.setBorder(BorderFactory.createTitledBorder("System Functions"));
        itemList.addClickListener(new MouseSelectionHandler(ContextMenu.problemItems));
        add(itemList, "Center");
        add(unitPanel, "South");
        unitPanel.setBorder(BorderFactory.createTitledBorder("Replaceable Units"));
        itemList.addHandler(new LabelFilter(replaceKeyA));
        itemList.addHandler(new LabelFilter(replaceKeyB));
        // Both parts start hidden and show only after setWaitCursor(true).
        setWaitCursor(false);
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {systemKey, modeKey, ductKey};
    }

    public void bind(BindingMap nexts) {
        applyBindings(nexts);
        tributaryHost = (TributaryHost) nexts.get(systemKey);
        locationContainer = (LocationContainer) nexts.get(ductKey);
        // bind must come first: refresh2 dereferences tributaryHost and locationContainer, which
        // are null until then.
        refresh2();
    }

    public void onChange(Event rd, NamedValueEvent r) {
        refresh2();
    }

    private void refresh2() {
        // Sharing one SelectionGroup links selection between the list and the tree.
        SelectionGroup sel = new SelectionGroup();
        fillTree(sel);
        fillUnitPanel(sel);
        // getParent() must be non-null, so the panel has to be in a container before a refresh.
        getParent().validate();
    }

    private void fillTree(SelectionGroup group) {
        // The group is called "Terminal" when the state model is an IDU, and "Node" otherwise.
        partitioner.setGroupName(locationContainer.getStateModel().isIdu() ? "Terminal" : "Node");
        itemList.setData(partitioner.sortAndGroup(tributaryHost.getTributaryPorts()), group, NodeFilter.ALL);
    }

    private void fillUnitPanel(SelectionGroup groups) {
        CompositeHandler lh = new CompositeHandler();
        lh.addHandler(new DelegatingHandler());
        lh.addHandler(new LabelFilter(replaceKeyA));
        lh.addHandler(new LabelFilter(replaceKeyB));
        SlotTreePanel stp = new SlotTreePanel(lh, locationContainer.getStateModel(), groups);
        stp.buildNodes(tributaryHost.getTributaryPorts());
        JComponent tree = stp.createComponent();
        // The old tree is removed first, so only the latest tree is shown.
        unitPanel.removeAll();
        unitPanel.add(tree, "West");
    }


    public void setWaitCursor(boolean b) {
        // true shows both parts; false hides them.
        itemList.setVisible(b);
        unitPanel.setVisible(b);
    }

}
