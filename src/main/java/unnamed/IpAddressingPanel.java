/*
 * Lets the user choose between a single IP address and per-interface addressing, and edit the
 * settings that belong to the chosen scheme. bind fetches the IpAddressingModel from the binding
 * map, and every later handler reads or writes that model. Model changes arrive in onChange, which
 * re-enables the two validity groups from the model's readiness and, for events about the model
 * itself, copies its values into the widgets. User actions come back through actionPerformed for
 * the radio buttons and onRangeChanged for the fields and check boxes, each writing straight into
 * the model. onRefresh replaces the interface panel with the one the model supplies.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The IpAddressingPanel class allows the user to control settings for the network
 * interfaces. Selecting either a single or multiple IP addressing scheme will
 * automatically control the settings available to be configured. If a single IP
 * address scheme has been chosen, then the setting for the single IP address
 * scheme can be controlled (i.e. IP address, Subnet Mask, OSPF, and RIP). If the
 * multiple addressing scheme has been chosen, then the settings for the individual
 * interfaces can be modified.
 */
public class IpAddressingPanel extends ConfigurablePanel implements RangeSelectionListener,
        ActionListener {
    /**
     * Null until bind runs. Every handler below dereferences it, so bind must come first.
     */
    private IpAddressingModel target = null;

    /**
     * Binds the model to the interface table when the table switches to the model's own table
     * model.
     */
    private final PortTableBinder tableScroll = new PortTableBinder();
    /**
     * Group A holds every addressing control and is enabled or disabled as a whole; group B holds
     * only the XP4 check box, which is updated with true in both schemes.
     */
    private final ValidityGroup enableGroupA = new ValidityGroup();
    private final ValidityGroup enableGroupB = new ValidityGroup();
    private final JRadioButton singleIpRadio = new JRadioButton();
    private final JRadioButton multipleAddressingRadio = new JRadioButton();
    private final IpAddressField singleIpField = new IpAddressField();
    private final IpAddressField singleMaskField = new IpAddressField();
    private final BlinkingLabel ipLabel = new BlinkingLabel();
    private final BlinkingLabel maskLabel = new BlinkingLabel();
    private final BlinkingLabel ospfLabel = new BlinkingLabel();
    private final ActionCheckBox ospfCheckBox = new ActionCheckBox();
    private final BlinkingLabel ripLabel = new BlinkingLabel();
    private final JRadioButton ripDisableRadio = new JRadioButton();
    private final JRadioButton ripV1Radio = new JRadioButton();
    private final JRadioButton ripV2Radio = new JRadioButton();
    private final ButtonGroup ripGroup = new ButtonGroup();
    private final JScrollPane interfaceScroll = new JScrollPane();
    private final ColumnTable interfaceTable = new ColumnTable();

    /**
     * Empty placeholder models put on the table in single-address mode, so it is detached from the
     * model's own table and selection.
     */
    private final TableModel tableModel = new DefaultTableModel();
    private ListSelectionModel selectionModel = new DefaultListSelectionModel();

    private JPanel interfacePanel = new JPanel(new BorderLayout());

    private final ActionCheckBox xp4CheckBox = new ActionCheckBox();

    /**
     * The only key offered by getItems and the one bind uses to look up the model.
     */
    private static final PropertyKey defaultRenderer = new PropertyKey(
            CertificateKeys.IP_ADDRESSING, BindingTypes.SETTINGS);

    /**
     * getItems returns this same array instance on every call.
     */
    private static final PropertyKey[] renderers = {
        defaultRenderer
    };

    public IpAddressingPanel() {
        buildLayout();
    }

    public PropertyKey[] getItems() {
        return renderers;
    }

    public void bind(BindingMap container) {
        // A map entry of another type throws ClassCastException here, and a missing entry makes
        // setTarget throw; target is assigned before applyBindings runs.
        setTarget((IpAddressingModel) container.get(defaultRenderer));
        applyBindings(container);
    }

    public void onUpdate() {
        super.onUpdate();
        // Editing in both groups stops after the superclass update.
        enableGroupA.stopEditingAll();
        enableGroupB.stopEditingAll();
    }

    private void setTarget(IpAddressingModel y) {
        // Rejects null at once, so a missing binding fails in bind rather than in a later handler.
        if (y == null) {
            throw new NullPointerException();
        }
        this.target = y;
    }

    public void onChange(Event detail, NamedValueEvent e) {
        // Enablement is refreshed for every change, but widget values are copied only when the
        // event's detail is the model itself.
        updateEnablement();
        if (detail == target) {
            updateFromTarget();
        }
    }
    
    public void onRefresh() {
        // Clearing first leaves the model's panel as the only child; revalidate then lays the
        // panel out again after the swap.
        interfacePanel.removeAll();
        interfacePanel.add(target.getInterfacePanel(),BorderLayout.CENTER);
        interfacePanel.repaint();
        interfacePanel.revalidate();
    }

    private void updateFromTarget() {
        // While the model is not ready nothing is copied and the widgets keep their last values.
        if (target.isReady()) {
            boolean single = target.isSingleAddressing();
            if (single) {
                //we're in the single IP configuration card
                singleIpRadio.setSelected(true);
                // In single mode the table gets the empty placeholders.
                interfaceTable.setSelectionModel(selectionModel);
                interfaceTable.setModel(tableModel);
                //set the individual field rows to their toggled values
                ospfCheckBox.setSelected(target.isOspfEnabled());
                
                // RIP modes are compared by their string form. Any mode other than DEFAULT
                // (disabled) or SECONDARY (RIPv1) selects RIPv2.
                if (target.getRipMode().toString().equals(InterfaceMode.DEFAULT.toString())) {
                    ripDisableRadio.setSelected(true);
                }
                else if (target.getRipMode().toString().equals(InterfaceMode.SECONDARY.toString())) {
                    ripV1Radio.setSelected(true);
                } 
                else {
                    ripV2Radio.setSelected(true);
                }
            } 
            else {
                //we're in the table card
                multipleAddressingRadio.setSelected(true);
                
                // Compared by reference, so the model, selection, scroll binding and column layout
                // are installed only when the table is not already showing the model's table. For
                // example, after a switch from single mode the placeholder is installed, so the
                // next multiple-mode update sets everything up again, while repeated multiple-mode
                // updates skip it.
                if (interfaceTable.getModel() != target.getTableModel()) {
                    interfaceTable.setModel(target.getTableModel());
                    interfaceTable.setSelectionModel(target.getSelectionModel());
                    tableScroll.bind(target,interfaceTable);
                    // Columns 1 to 4 get the same layout and column 0 is shown.
                    interfaceTable.setColumnLayout(1,0,5,true);
                    interfaceTable.setColumnLayout(2,0,5,true);
                    interfaceTable.setColumnLayout(3,0,5,true);
                    interfaceTable.setColumnLayout(4,0,5,true);
                    interfaceTable.setColumnVisible(0, true);
                }
            }
            
            // The XP4 box and, below, the IP and mask fields are refreshed in both schemes.
            xp4CheckBox.setSelected(target.isXp4Compatible());
            
            // Each single-address control is updated with the single flag, while the XP4 box in
            // group B always gets true.
            enableGroupA.updateComponent(ipLabel,single);
            enableGroupA.updateComponent(maskLabel,single);
            enableGroupA.updateComponent(singleIpField,single);
            enableGroupA.updateComponent(singleMaskField,single);
            enableGroupA.updateComponent(ospfLabel,single);
            enableGroupA.updateComponent(ospfCheckBox,single);
            enableGroupA.updateComponent(ripLabel,single);
            enableGroupA.updateComponent(ripDisableRadio,single);
            enableGroupA.updateComponent(ripV1Radio,single);
            enableGroupA.updateComponent(ripV2Radio,single);
            enableGroupB.updateComponent(xp4CheckBox,true);
            
            singleIpField.setValue(target.getIpAddress());
            singleMaskField.setValue(target.getSubnetMask());
        }
    }

    private void updateEnablement() {
        // Both groups follow the model's readiness together.
        boolean enabled = target.isReady();
        enableGroupA.setGroupEnabled(enabled);
        enableGroupB.setGroupEnabled(enabled);
    }

    public void setWaitCursor(boolean on) {
        super.setWaitCursor(on);
        enableGroupA.setGroupVisible(on);
        enableGroupB.setGroupVisible(on);
    }

    private void buildLayout() {
        //grouping the elements of group "A" is for enabling/disabling
        //the fields this component as seen in the method updateEnablement()
        enableGroupA.add(singleIpRadio);
        enableGroupA.add(multipleAddressingRadio);
        enableGroupA.add(ipLabel);
        enableGroupA.add(maskLabel);
        enableGroupA.add(singleIpField);
        enableGroupA.add(singleMaskField);
        enableGroupA.add(interfaceTable);
        enableGroupA.add(interfaceScroll);
        enableGroupA.add(ospfLabel);
        enableGroupA.add(ospfCheckBox);
        enableGroupA.add(ripLabel);
        enableGroupA.add(ripDisableRadio);
        enableGroupA.add(ripV1Radio);
        enableGroupA.add(ripV2Radio);
        enableGroupA.add(interfacePanel);
        // Both groups start disabled and are enabled only by updateEnablement once the model is
        // ready.
        enableGroupA.setGroupEnabled(false);
        
        enableGroupB.add(xp4CheckBox);
        enableGroupB.setGroupEnabled(false);
        
        singleIpRadio.setText("Use Single IP Address");
        singleIpRadio.setMnemonic('S');
        // Clicks on the addressing and RIP radios all go to actionPerformed, which dispatches on
        // the event source.
        singleIpRadio.addActionListener(this);
        singleIpRadio.setName("SingleIpAddressingRadio");

        multipleAddressingRadio.setText("Use Interface Addressing (Advanced)");
        multipleAddressingRadio.setMnemonic('N');
        multipleAddressingRadio.addActionListener(this);
        multipleAddressingRadio.setName("MultipleAddressingRadio");

        // A local variable is enough because each button's model keeps a reference to its group,
        // which keeps the two radios mutually exclusive.
        ButtonGroup addressingGroup = new ButtonGroup();
        addressingGroup.add(singleIpRadio);
        addressingGroup.add(multipleAddressingRadio);

        ipLabel.setDisplayedMnemonic('A');
        ipLabel.setLabelFor(singleIpField);
        ipLabel.setText("IP Address: ");

        maskLabel.setDisplayedMnemonic('M');
        maskLabel.setLabelFor(singleMaskField);
        maskLabel.setText("Subnet Mask:");

        // Edits in the two fields arrive at onRangeChanged, which tells them apart by source.
        singleIpField.addEditListener(this);
        singleIpField.setName("SingleIpAddressField");

        singleMaskField.addEditListener(this);
        singleMaskField.setName("SingleSubnetMaskField");

        ospfLabel.setText("OSPF:");

        ospfCheckBox.setText("Enable OSPF");
        ospfCheckBox.setName("SingleOspfCheckBox");
        // The OSPF and XP4 check boxes also report through onRangeChanged rather than
        // actionPerformed.
        ospfCheckBox.addRangeSelectionListener(this);
        ospfCheckBox.setDisplayedMnemonicIndex(5);
        ospfCheckBox.setMnemonic('O');
        ospfCheckBox.setBorder(BorderFactory
                .createEmptyBorder(2, 0, 2, 2));

        ripLabel.setText("RIP Mode:");
        
        ripGroup.add(ripDisableRadio);
        ripGroup.add(ripV1Radio);
        ripGroup.add(ripV2Radio);
        
        ripDisableRadio.setText("Disable");
        ripDisableRadio.setName("SingleDisableRipRadio");
        ripDisableRadio.addActionListener(this);
        ripDisableRadio.setMnemonic('L');
        ripDisableRadio.setBorder(BorderFactory
                .createEmptyBorder(2, 0, 2, 2));

        ripV1Radio.setText("RIPv1");
        ripV1Radio.setName("SingleVersionOneRipRadio");
        ripV1Radio.addActionListener(this);
        ripV1Radio.setMnemonic('1');
        ripV1Radio.setBorder(BorderFactory
                .createEmptyBorder(2, 0, 2, 2));
        
        ripV2Radio.setText("RIPv2");
        ripV2Radio.setName("SingleVersionTwoRipRadio");
        ripV2Radio.addActionListener(this);
        ripV2Radio.setMnemonic('2');
        ripV2Radio.setBorder(BorderFactory
                .createEmptyBorder(2, 0, 2, 2));
        
        xp4CheckBox.setText("Enable XP4 Compatibility (Reduced MTU)");
        xp4CheckBox.setName("SingleXp4MtuCheckBox");
        xp4CheckBox.addRangeSelectionListener(this);
        xp4CheckBox.setDisplayedMnemonicIndex(6);
        xp4CheckBox.setMnemonic('X');
        xp4CheckBox.setBorder(BorderFactory
                .createEmptyBorder(2, 0, 2, 2));

        // The small preferred size is only a starting point; the scroll pane's weights of 1.0 and
        // BOTH fill let it take the spare space of the panel.
        interfaceScroll.setPreferredSize(new Dimension(60, 60));
        interfaceScroll.getViewport().add(interfaceTable);

        interfaceTable.setName("InterfaceAddressingTable");

        //describe panel layout
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());
        add(singleIpRadio, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0), 0, 0));
        // Lays out the IP and mask labels and fields as a two-by-two grid; the weighted spacer at
        // column 2, row 2 takes the extra space so the fields stay at the top left.
        JPanel hackPanel = new JPanel(new GridBagLayout());
        hackPanel.add(ipLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        hackPanel.add(singleIpField, new GridBagConstraints(1, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 6, 0, 0), 0, 0));
        hackPanel.add(maskLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6,
                        0, 0, 0), 0, 0));
        hackPanel.add(singleMaskField, new GridBagConstraints(1, 1, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(6, 6, 0, 0), 0, 0));
        hackPanel.add(new Spacer(), new GridBagConstraints(2, 2, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 6, 0, 0), 0, 0));
        JPanel ospfPanel = new JPanel(new GridBagLayout());
        ospfPanel.add(ospfLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        6, 0, 6), 0, 0));
        ospfPanel.add(ospfCheckBox, new GridBagConstraints(1, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 6, 0, 6), 0, 0));
        JPanel ripPanel = new JPanel(new GridBagLayout());
        ripPanel.add(ripLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        6, 6, 6), 0, 0));
        ripPanel.add(ripDisableRadio, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        6, 6, 6), 0, 0));
        ripPanel.add(ripV1Radio, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        0, 6, 6), 0, 0));
        ripPanel.add(ripV2Radio, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        0, 6, 0), 0, 0));
        // The weighted spacer keeps the RIP radios packed to the left.
        ripPanel.add(new Spacer(), new GridBagConstraints(4, 3, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0), 0, 0));
        // Spans two rows so it sits beside both the OSPF and the RIP panels.
        add(hackPanel, new GridBagConstraints(0, 1, 1, 2, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        12, 6, 12), 0, 0));
        add(ospfPanel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
                        24, 0, 0), 0, 0));
        add(ripPanel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6,
                        24, 0, 6), 0, 0));
        add(multipleAddressingRadio, new GridBagConstraints(0, 4, 6, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 0), 0, 0));
        add(interfaceScroll, new GridBagConstraints(0, 6, 6, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(6,
                        12, 0, 0), 0, 0));
        add(xp4CheckBox, new GridBagConstraints(0, 7, 6, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(12, 6, 0, 0), 0, 0));
        add(interfacePanel, new GridBagConstraints(0, 8, 6, 1, 0.0,0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6,6,0,0), 0, 0));
    }

    private void applyOspf() {
        // The check box state is written before the RIP mode.
        target.setOspfEnabled(ospfCheckBox.isSelected());
        //applyOspf also controls RIP settings
       applyRipMode();
    }

    private void applyRipMode() {
        // If no RIP radio is selected, no mode is written and the model keeps its current RIP
        // mode.
        if(ripDisableRadio.isSelected()) {
           target.setRipMode(InterfaceMode.DEFAULT); 
        }
        else if(ripV1Radio.isSelected()) {
            target.setRipMode(InterfaceMode.SECONDARY);
        } 
        else if(ripV2Radio.isSelected()) {
            target.setRipMode(InterfaceMode.TERTIARY);
        }
    }

    public void onRangeChanged(RangeEvent e) {
        // Holds only while assertions are enabled; otherwise nothing here checks readiness.
        assert target.isReady();

        // Dispatch is by reference, and events from any other source are ignored.
        if (e.getSource() == singleIpField) {
            target.setIpAddress(singleIpField.getValue());
        }
        else if (e.getSource() == singleMaskField) {
            target.setSubnetMask(singleMaskField.getValue());
        }
        else if (e.getSource() == ospfCheckBox) {
            applyOspf();
        }
        else if (e.getSource() == xp4CheckBox) {
            target.setXp4Compatible(xp4CheckBox.isSelected());
        }
    }

    public void actionPerformed(ActionEvent e) {
        assert target.isReady();

        if (e.getSource() == singleIpRadio) {
           //choosing this radio sets us to single IP addressing
           target.setSingleAddressing(true);
           // After the switch to single addressing, the OSPF and RIP values shown in the widgets
           // are written into the model.
           applyOspf(); 
        }
        else if (e.getSource() == multipleAddressingRadio) {
            //choosing this radio sets us to multiple addressing
            target.setSingleAddressing(false);
        }
        else if (e.getSource() == ripDisableRadio) {
            // All three RIP radios share one path that writes whichever radio is selected.
            applyRipMode();
        }
        else if (e.getSource() == ripV1Radio) {
            applyRipMode();
        }
        else if (e.getSource() == ripV2Radio) {
            applyRipMode();
        }
    }
}
