/*
 * Swing panel that shows and edits a transport channel setup through four models that bind
 * supplies: capacity type with per-channel capacities, operation mode with its aggregation scheme,
 * an Ethernet port table with two port flags, and a maximum packet size. bind stores the models
 * and then attaches one shared action listener to the combo, radio buttons and check boxes.
 * handleAction turns radio and check box actions into setter calls on the aggregation or port
 * model. Model notifications arrive in onChange, which first recomputes which control groups are
 * enabled and then refreshes the controls of the model that fired. onUpdate ends editing and
 * detaches the listener until the next bind.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

public final class ChannelCapacityPanel extends ConfigurablePanel {
    /**
     * These stay null until bind supplies them. onChange, handleAction and the update helpers
     * dereference them directly, so none of them may run before bind.
     */
    private ComboModelProvider m_configModel = null;
    private ProtectionSetting m_aggrModel = null;
    private PortSettings2 m_portModel = null;
    private ModelProvider m_frameSizeModel = null;
    /**
     * Holds the main controls, which updateState enables only once the config, aggregation and
     * port models all report ready; the frame-size model's readiness is not part of that test.
     */
    private final ValidityGroup m_ensueComponentGroup = new ValidityGroup();
    /**
     * Holds the aggregation choices, which are enabled under the same readiness rule and only
     * while the operation mode is DISABLED (Transparent).
     */
    private final ValidityGroup m_configButtonsGroup = new ValidityGroup();

    private static final PropertyKey CONFIG = new PropertyKey(CertificateKeys.CAPACITY_CONFIG, BindingTypes.REQUIRED);
    private static final PropertyKey AGGR = new PropertyKey(CertificateKeys.AGGREGATION, BindingTypes.REQUIRED);
    private static final PropertyKey PORT = new PropertyKey(CertificateKeys.PORT_SETTINGS, BindingTypes.REQUIRED);
    private static final PropertyKey FRAME_SIZE = new PropertyKey(CertificateKeys.FRAME_SIZE, BindingTypes.REQUIRED);
    /**
     * getItems hands out this array and bind looks up the same four keys. A key added here also
     * needs a cast in bind and a branch in onChange.
     */
    private static final PropertyKey[] KEYS = new PropertyKey[]{
        CONFIG,
        AGGR,
        PORT,
        FRAME_SIZE
    };
    private final JLabel _channelCapacityLabel = new JLabel();
    private final JLabel _channelCapacityTypeLabel = new JLabel();
    private final JComboBox _channelCapacityTypeCb = new JComboBox();
    private final JLabel _channelC1Label = new JLabel();
    private final SpinnerField _channelC1Spinner = new SpinnerField();
    private final JLabel _channelC2Label = new JLabel();
    private final SpinnerField _channelC2Spinner = new SpinnerField();
    private final JLabel _modeLabel = new JLabel();
    private final JRadioButton _transparentRb = new JRadioButton();
    private final JRadioButton _mixedRb = new JRadioButton();
    private final JRadioButton _vlanRb = new JRadioButton();
    private final JRadioButton _noAggregationRb = new JRadioButton();
    private final JRadioButton _aggregateC1C2Rb = new JRadioButton();
    private final JRadioButton _aggregateC1C2P1Rb = new JRadioButton();
    private final JRadioButton _aggregateC1C2P4Rb = new JRadioButton();
    /**
     * _modeGroup makes the three operation-mode radios mutually exclusive; buttonGroup1 does the
     * same for the four aggregation radios.
     */
    private final ButtonGroup _modeGroup = new ButtonGroup();
    private ButtonGroup buttonGroup1 = new ButtonGroup();
    private final JLabel _ethernetPortsLabel = new JLabel();
    private final ColumnTable _portTable = new ColumnTable();
    private final JScrollPane portTablePane = new JScrollPane();
    private final JLabel _maxPacketSizeLabel = new JLabel();
    private final SpinnerField _maxPacketSizeSpinner = new SpinnerField();
    private final JCheckBox _flowControlCb = new JCheckBox();
    private final JCheckBox _disableAddressLearningCb = new JCheckBox();
    private final JPanel spacePanel = new JPanel();
    private final JPanel flowValuesPanel = new JPanel();
    /**
     * updatePort re-binds this to the port model on every ready port notification.
     */
    private final PortTableBinder m_portTableBinder = new PortTableBinder();
    /**
     * One instance is shared by every control, so detachListeners removes exactly the object that
     * attachListeners added.
     */
    private final ActionListener m_actionListener;
    private final JPanel channelValuesPanel = new JPanel();
    private final JPanel propertyPanel = new JPanel();
    private final JPanel aggregateValuesPanel = new JPanel();
    private final JTextField _channel1CapacityMbpsTxt = new JTextField();
    private final JTextField _channel2CapacityMbpsTxt = new JTextField();
    /**
     * Starts on the transparent image, which matches the Transparent radio selected in
     * initComponents; updateAggr swaps the image as the mode and scheme change.
     */
    private final ModeImageLabel _modeImage = new ModeImageLabel("mode_oper_transparent.png");
    private IconTableCellRenderer2 m_anResolvedIcon;
    private IconTableCellRenderer2 m_linkUpOrDownIcons;
    private final JPanel panelUnascribed = new JPanel();
    private final GridBagLayout gridBagLayout1 = new GridBagLayout();
    private final JPanel imagePanel = new JPanel();
    private final ValidityCellRenderer _icons = new ValidityCellRenderer();
    /**
     * Renderer and editor for port table column 4; the editor gets its per-row choices from
     * getRowData through bindRowSource.
     */
    private final ColumnOptions ePortColumnOptions = new ColumnOptions(false, false);
    private final TableModelProvider m_ePortRenderer = new TableModelProvider();

    /**
     * The controls are built and disabled first. The listener is created here but stays unattached
     * until bind, so no user action can reach the still-null models.
     */
    public ChannelCapacityPanel() {
        initComponents();

        m_actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                handleAction(ev);
            }

        };

        initStatusIcons();
        initCircuitIcons();
        bindRowSource();
    }

    /**
     * Two Boolean-keyed renderers that map TRUE and FALSE cell values to an icon and a tooltip.
     * updatePort assigns them to port table columns whose position depends on hasOptions.
     */
    private void initStatusIcons() {
        m_anResolvedIcon = new IconTableCellRenderer2();
        m_anResolvedIcon.putIcon(Boolean.TRUE, IconLoader.loadIcon(this, "dac_es_resolved.gif"), "Auto-negotiation resolved");
        m_anResolvedIcon.putIcon(Boolean.FALSE, IconLoader.loadIcon(this, "dac_es_not_resolved.gif"), "Auto-negotiation not resolved");
        m_linkUpOrDownIcons = new IconTableCellRenderer2();
        m_linkUpOrDownIcons.putIcon(Boolean.TRUE, IconLoader.loadIcon(this, "dac_es_linkup.gif"), "Port link is up");
        m_linkUpOrDownIcons.putIcon(Boolean.FALSE, IconLoader.loadIcon(this, "dac_es_linkdown.gif"), "Port link is down");
    }

    /**
     * The source is asked for choices cell by cell at edit time. It therefore reads whatever port
     * model is stored at that moment, not the one present when this was set up.
     */
    private void bindRowSource() {
        m_ePortRenderer.setRowDataSource(new RowDataSource() {
            public Object[] getOptions(int column, int row) {
                return getRowData(column, row);
            }

        });
    }

    /**
     * The assert records that only the column-4 editor uses this source; the row index goes
     * unchanged to getChannelOptions.
     */
    private Object[] getRowData(int column, int row) {
        assert column == 4;
        return m_portModel.getChannelOptions(row);
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public PropertyKey[] getItems() {
        return KEYS;
    }

    public void bind(BindingMap map) {
        setModels(
        (ComboModelProvider) map.get(CONFIG),
        (ProtectionSetting) map.get(AGGR),
        (PortSettings2) map.get(PORT),
        (ModelProvider) map.get(FRAME_SIZE));
        // eventOccurred reads all four model fields, so they are stored before the bindings are
        // applied. The controls act while the panel is bound.
        applyBindings(map);
        attachListeners();
    }

    private void setModels(ComboModelProvider configModel, ProtectionSetting aggrModel, PortSettings2 portModel, ModelProvider frameSizeModel) {
        Preconditions.checkNotNull(configModel, aggrModel, portModel, frameSizeModel);

        m_configModel = configModel;
        m_aggrModel = aggrModel;
        m_portModel = portModel;
        m_frameSizeModel = frameSizeModel;

    }

    /**
     * Both groups stop editing before the listener is removed. detachListeners ends by calling
     * super.onUpdate, not this override, so the two do not recurse.
     */
    public void onUpdate() {
        m_ensueComponentGroup.stopEditingAll();
        m_configButtonsGroup.stopEditingAll();
        detachListeners();
    }

    /**
     * The first argument is compared by identity with the four stored models to choose which
     * controls to refresh.
     */
    public void onChange(Event event, NamedValueEvent value) {
        // This runs before the model-specific refresh on every notification. Enablement therefore
        // follows readiness even when the firing model is not ready and its own update does
        // nothing.
        updateState();
        if (event == m_configModel) {
            updateConfig();
        } else if (event == m_aggrModel) {
            updateAggr();
        } else if (event == m_portModel) {
            updatePort();
        } else if (event == m_frameSizeModel) {
            updateFrameSize();
        } else {
            // With assertions disabled, an unknown source is ignored after updateState has already
            // run.
            assert false : "Unknown model";
        }
    }

    private void updateFrameSize() {
        // The label is re-pointed after each setModel so its mnemonic targets the editor component
        // the spinner has now.
        _maxPacketSizeSpinner.setModel(m_frameSizeModel.getModel());
        _maxPacketSizeLabel.setLabelFor(_maxPacketSizeSpinner.getEditor().getComponent(0));
    }

    private void updateConfig() {
        // Until the config model is ready, the controls keep their previous models and texts.
        if (m_configModel.isReady()) {
            _channelCapacityTypeCb.setModel(m_configModel.getComboBoxModel());
            // The tooltip is taken from the selected item of the combo model just installed.
            _icons.setTooltip(_channelCapacityTypeCb, _channelCapacityTypeCb.getSelectedItem());
            _channelC1Spinner.setModel(m_configModel.getPrimarySliderModel());
            _channelC2Spinner.setModel(m_configModel.getSecondarySliderModel());
            _channelC1Label.setLabelFor(_channelC1Spinner.getEditor().getComponent(0));
            _channelC2Label.setLabelFor(_channelC2Spinner.getEditor().getComponent(0));
            // The suffix fields are read-only (set in initComponents) and change their text only
            // here.
            _channel1CapacityMbpsTxt.setText(m_configModel.getPluralSuffix());
            _channel2CapacityMbpsTxt.setText(m_configModel.getSingularSuffix());
        }
    }

    private void updateAggr() {
        if (m_aggrModel.isReady()) {
            OperationMode mode = m_aggrModel.getValue();
            ProtectionScheme scheme = m_aggrModel.getProtection();

            // Calling setSelected on a JRadioButton fires no ActionEvent, so the selections made
            // here do not loop back through handleAction into the models.
            if (mode == OperationMode.DISABLED) {
                _transparentRb.setSelected(true);
                // In transparent mode the scheme picks the aggregation radio and the image. For
                // example, C1_C2_P1 selects Aggregate C1, C2 & P1 and
                // mode_oper_transparent_c1_c2_p1.png. A scheme matching none of the four leaves
                // both unchanged.
                if (m_aggrModel.isEnabled()) {
                    if (scheme.equals(ProtectionScheme.DISABLED)) {
                        _noAggregationRb.setSelected(true);
                        _modeImage.setImage("mode_oper_transparent.png");
                    } else if (scheme.equals(ProtectionScheme.C1_AND_C2)) {
                        _aggregateC1C2Rb.setSelected(true);
                        _modeImage.setImage("mode_oper_transparent_c1_c2.png");
                    } else if (scheme.equals(ProtectionScheme.C1_C2_P1)) {
                        _aggregateC1C2P1Rb.setSelected(true);
                        _modeImage.setImage("mode_oper_transparent_c1_c2_p1.png");
                    } else if (scheme.equals(ProtectionScheme.C1_C2_P4)) {
                        _aggregateC1C2P4Rb.setSelected(true);
                        _modeImage.setImage("mode_oper_transparent_c1_c2_p4.png");
                    }
                } else {
                    _modeImage.setImage("mode_oper_transparent.png");
                    aggregateValuesPanel.setVisible(false);
                }
            } else if (mode == OperationMode.PORT_BASED) {
                // In Mixed and VLAN modes No Aggregation is reselected without reading the model's
                // scheme.
                _mixedRb.setSelected(true);
                _modeImage.setImage("mode_oper_mixed.png");
                _noAggregationRb.setSelected(true);
            } else if (mode == OperationMode.TAGGED) {
                _vlanRb.setSelected(true);
                _modeImage.setImage("mode_oper_vlan.png");
                _noAggregationRb.setSelected(true);
            }
            // This runs for every mode, so isEnabled settles the panel's visibility even in
            // branches above that never touch it.
            updateAggrVisibility();
            _modeImage.repaint();
        }
    }

    private void updateAggrVisibility() {
        // The aggregation panel's visibility follows isEnabled alone, whatever the mode; the
        // buttons inside it are enabled by the same rule updateState uses.
        boolean selected = m_aggrModel.isEnabled();
        aggregateValuesPanel.setVisible(selected);
        m_configButtonsGroup.setGroupEnabled(isModeTransparent(m_configModel.isReady() && m_aggrModel.isReady() && m_portModel.isReady()));
    }

    private boolean isModeTransparent(boolean b) {
        // Short-circuits, so getValue is read only when b is true. For example, all three models
        // ready with mode TAGGED gives false, which disables the aggregation buttons.
        if (b && m_aggrModel.getValue().equals(OperationMode.DISABLED)) {
            return true;
        }
        return false;
    }

    private void updatePort() {
        if (m_portModel.isReady()) {
            // The two check boxes mirror isSupported and isAvailable; handleAction writes user
            // changes back through setLoopback and setAutoSelect.
            _flowControlCb.setSelected(m_portModel.isSupported());
            _disableAddressLearningCb.setSelected(m_portModel.isAvailable());

            // This also reads the frame-size model, so a port notification refreshes the packet
            // size spinner as well.
            _maxPacketSizeSpinner.setModel(m_frameSizeModel.getModel());
            _maxPacketSizeLabel.setLabelFor(_maxPacketSizeSpinner.getEditor().getComponent(0));

            // Identity check: columns are configured only when a different table model instance
            // arrives. Repeated notifications from the same model keep the current renderers,
            // editor and layouts.
            if (_portTable.getModel() != m_portModel.getTableModel()) {
                _portTable.setModel(m_portModel.getTableModel());
                _portTable.setSelectionModel(m_portModel.getSelectionModel());
                _portTable.setColumnRenderer(4, ePortColumnOptions);
                // Column 4 gets the option renderer plus the editor whose choices come from
                // getRowData.
                _portTable.getColumnModel().getColumn(4).setCellEditor(m_ePortRenderer);
                _portTable.setColumnLayout(0, 0, 5, true);
                _portTable.setColumnLayout(1, 60, 5, true);
                _portTable.setColumnLayout(2, 0, 5, true);
                _portTable.setColumnLayout(4, 120, 0, true, true);
                _portTable.setColumnLayout(5, 70, 0, true, true);

                // hasOptions shifts the icon columns right by one. With options, link state is in
                // column 7 and auto-negotiation in 8; without them, link state is in 6 and
                // auto-negotiation in 7.
                if (m_portModel.hasOptions()) {
                    _portTable.setColumnRenderer(8, m_anResolvedIcon);
                    _portTable.setColumnRenderer(7, m_linkUpOrDownIcons);
                    _portTable.setColumnLayout(6, 0, 4, true);
                    _portTable.setColumnLayout(7, 0, 5, true);
                    _portTable.setColumnLayout(8, 0, 5, true);
                } else {
                    _portTable.setColumnRenderer(7, m_anResolvedIcon);
                    _portTable.setColumnRenderer(6, m_linkUpOrDownIcons);
                    _portTable.setColumnLayout(6, 0, 5, true);
                    _portTable.setColumnLayout(7, 0, 5, true);
                }
            }
            // Unlike the column setup above, the binder call and the row height run on every ready
            // port notification.
            m_portTableBinder.bind(m_portModel, _portTable);
            _portTable.setRowHeight(30);
        }
    }

    private void updateState() {
        // For example, a port model that is not ready makes isReady false, which disables both
        // groups whatever the mode.
        boolean isReady = m_configModel.isReady() && m_aggrModel.isReady() && m_portModel.isReady();
        m_ensueComponentGroup.setGroupEnabled(isReady);
        m_configButtonsGroup.setGroupEnabled(isModeTransparent(isReady));
    }

    public void setWaitCursor(boolean visible) {
        super.setWaitCursor(visible);

        // Both groups' visibility follows the same flag that is passed for the wait cursor.
        m_ensueComponentGroup.setGroupVisible(visible);
        m_configButtonsGroup.setGroupVisible(visible);
    }

    /**
     * Each call adds the listener again and Swing does not filter duplicates. Calls must alternate
     * with onUpdate, which calls detachListeners, or each action runs more than once.
     */
    public void attachListeners() {
        _channelCapacityTypeCb.addActionListener(m_actionListener);
        _transparentRb.addActionListener(m_actionListener);
        _mixedRb.addActionListener(m_actionListener);
        _vlanRb.addActionListener(m_actionListener);
        _flowControlCb.addActionListener(m_actionListener);
        _disableAddressLearningCb.addActionListener(m_actionListener);
        _noAggregationRb.addActionListener(m_actionListener);
        _aggregateC1C2Rb.addActionListener(m_actionListener);
        _aggregateC1C2P1Rb.addActionListener(m_actionListener);
        _aggregateC1C2P4Rb.addActionListener(m_actionListener);
    }

    public void detachListeners() {
        // Swing ignores removal of a listener that was never added, so this is harmless before the
        // first bind. It also runs the superclass onUpdate.
        _channelCapacityTypeCb.removeActionListener(m_actionListener);
        _transparentRb.removeActionListener(m_actionListener);
        _mixedRb.removeActionListener(m_actionListener);
        _vlanRb.removeActionListener(m_actionListener);
        _flowControlCb.removeActionListener(m_actionListener);
        _disableAddressLearningCb.removeActionListener(m_actionListener);
        _noAggregationRb.removeActionListener(m_actionListener);
        _aggregateC1C2Rb.removeActionListener(m_actionListener);
        _aggregateC1C2P1Rb.removeActionListener(m_actionListener);
        _aggregateC1C2P4Rb.removeActionListener(m_actionListener);

        super.onUpdate();
    }

    private void initComponents() {
        // Every control except the aggregation choices goes into the main group, including the
        // labels, the scroll pane and the mode image.
        m_ensueComponentGroup.add(_channelCapacityTypeCb);
        m_ensueComponentGroup.add(_channelC1Spinner);
        m_ensueComponentGroup.add(_channelC2Spinner);
        m_ensueComponentGroup.add(_transparentRb);
        m_ensueComponentGroup.add(_mixedRb);
        m_ensueComponentGroup.add(_vlanRb);
        m_ensueComponentGroup.add(_portTable);
        m_ensueComponentGroup.add(portTablePane);
        m_ensueComponentGroup.add(_flowControlCb);
        m_ensueComponentGroup.add(_disableAddressLearningCb);
        m_ensueComponentGroup.add(_icons);
        m_ensueComponentGroup.add(_channel1CapacityMbpsTxt);
        m_ensueComponentGroup.add(_channel2CapacityMbpsTxt);
        m_ensueComponentGroup.add(_modeImage);
        m_ensueComponentGroup.add(_channelCapacityLabel);
        m_ensueComponentGroup.add(_channelCapacityTypeLabel);
        m_ensueComponentGroup.add(_channelC1Label);
        m_ensueComponentGroup.add(_channelC2Label);
        m_ensueComponentGroup.add(_modeLabel);
        m_ensueComponentGroup.add(_ethernetPortsLabel);
        m_ensueComponentGroup.add(_maxPacketSizeLabel);
        m_ensueComponentGroup.add(_maxPacketSizeSpinner);

        m_configButtonsGroup.add(_noAggregationRb);
        m_configButtonsGroup.add(aggregateValuesPanel);
        m_configButtonsGroup.add(_aggregateC1C2Rb);
        m_configButtonsGroup.add(_aggregateC1C2P1Rb);
        m_configButtonsGroup.add(_aggregateC1C2P4Rb);

        // Both groups start disabled; updateState and updateAggrVisibility enable them only once
        // the models report ready.
        m_ensueComponentGroup.setGroupEnabled(false);
        m_configButtonsGroup.setGroupEnabled(false);

        _channelCapacityLabel.setText("Transport Channel Capacity:");
        _channelCapacityTypeLabel.setText("Capacity Type:");
        _channelCapacityTypeLabel.setDisplayedMnemonic('a');
        _channelCapacityTypeLabel.setLabelFor(_channelCapacityTypeCb);
        _channelCapacityTypeCb.setRenderer(_icons);
        _channelCapacityTypeCb.setName("capacityTypeCombo");

        _channelC1Label.setText("Channel C1:");
        // This first target is replaced in updateConfig once a model has been set on the spinner.
        _channelC1Label.setLabelFor(_channelC1Spinner.getEditor().getComponent(0));
        _channelC1Label.setDisplayedMnemonic('1');
        _channelC1Spinner.setName("channel1CapacitySpinner");

        _channelC2Label.setText("Channel C2:");
        _channelC2Label.setLabelFor(_channelC2Spinner.getEditor().getComponent(0));
        _channelC2Label.setDisplayedMnemonic('2');
        _channelC2Spinner.setName("channel2CapacitySpinner");

        _modeLabel.setText("Mode of Operation:");

        Border padlessBorder = BorderFactory.createEmptyBorder(2, 0, 2, 2);
        _transparentRb.setText("Transparent");
        _transparentRb.setBorder(padlessBorder);
        _transparentRb.setMnemonic('r');
        _transparentRb.setName("transparentModeRadio");

        _mixedRb.setText("Mixed");
        _mixedRb.setBorder(padlessBorder);
        _mixedRb.setMnemonic('x');
        _mixedRb.setName("mixedModeRadio");

        _vlanRb.setText("VLAN");
        _vlanRb.setBorder(padlessBorder);
        _vlanRb.setMnemonic('v');
        _vlanRb.setName("vlanModeRadio");

        imagePanel.setLayout(gridBagLayout1);

        _modeGroup.add(_transparentRb);
        _modeGroup.add(_mixedRb);
        _modeGroup.add(_vlanRb);
        // Initial selections match the default mode image and hold until updateAggr runs.
        _transparentRb.setSelected(true);

        _noAggregationRb.setText("No Aggregation");
        _noAggregationRb.setMnemonic('n');
        _noAggregationRb.setBorder(padlessBorder);

        _aggregateC1C2Rb.setText("Aggregate C1 & C2");
        _aggregateC1C2Rb.setBorder(padlessBorder);
        _aggregateC1C2P1Rb.setText("Aggregate C1, C2 & P1");
        _aggregateC1C2P1Rb.setBorder(padlessBorder);
        _aggregateC1C2P4Rb.setText("Aggregate C1, C2 & P4");
        _aggregateC1C2P4Rb.setBorder(padlessBorder);
        buttonGroup1.add(_noAggregationRb);
        buttonGroup1.add(_aggregateC1C2Rb);
        buttonGroup1.add(_aggregateC1C2P1Rb);
        buttonGroup1.add(_aggregateC1C2P4Rb);
        _noAggregationRb.setSelected(true);

        // Hidden until updateAggr or updateAggrVisibility finds aggregation enabled.
        aggregateValuesPanel.setVisible(false);

        _ethernetPortsLabel.setText("Ethernet Ports:");
        _ethernetPortsLabel.setLabelFor(_portTable);
        _ethernetPortsLabel.setDisplayedMnemonic('P');

        _portTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        _portTable.getTableHeader().setReorderingAllowed(false);
        _portTable.setName("portTable");

        portTablePane.getViewport().add(_portTable);

        _maxPacketSizeLabel.setText("Max Packet Size:");
        _maxPacketSizeLabel.setDisplayedMnemonic('z');
        _maxPacketSizeLabel.setLabelFor(_maxPacketSizeSpinner);
        _maxPacketSizeSpinner.setName("MaxPacketSizeSpinner");
        // The pattern has no grouping and no fraction digits, so a value of 1518 shows as 1518,
        // not 1,518 or 1518.0.
        _maxPacketSizeSpinner.setFormat(new DecimalFormat("####"));
        _flowControlCb.setText("Enable Flow Control");
        _flowControlCb.setMnemonic('e');
        _flowControlCb.setName("flowControlCheck");

        _disableAddressLearningCb.setText("Disable Address Learning");
        _disableAddressLearningCb.setMnemonic('l');
        _disableAddressLearningCb.setName("addressLearningCheck");

        _channel1CapacityMbpsTxt.setEditable(false);
        _channel1CapacityMbpsTxt.setBorder(null);
        _channel1CapacityMbpsTxt.setName("channel1CapacityMbpsTextField");
        _channel2CapacityMbpsTxt.setEditable(false);
        _channel2CapacityMbpsTxt.setBorder(null);
        _channel2CapacityMbpsTxt.setName("channel2CapacityMbpsTextField");
        channelValuesPanel.setLayout(new GridBagLayout());
        // Channel grid: labels sit in column 0, the combo and spinners in column 1, and the suffix
        // texts in column 2. Bottom insets put 6 pixels between rows and 12 below C2.
        channelValuesPanel.add(_channelCapacityLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        channelValuesPanel.add(_channelCapacityTypeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));
        channelValuesPanel.add(_channelCapacityTypeCb, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        channelValuesPanel.add(_channelC1Label, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 12), 0, 0));
        channelValuesPanel.add(_channelC1Spinner, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0));
        channelValuesPanel.add(_channel1CapacityMbpsTxt, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0), 0, 0));
        channelValuesPanel.add(_channelC2Label, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 12, 12), 0, 0));
        channelValuesPanel.add(_channelC2Spinner, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        channelValuesPanel.add(_channel2CapacityMbpsTxt, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0), 0, 0));
        // This empty panel at row 4 carries 140 pixels of internal horizontal padding, which keeps
        // column 2 wide enough for the suffix texts even when they are empty.
        channelValuesPanel.add(panelUnascribed, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 140, 0));
        propertyPanel.setLayout(new GridBagLayout());
        aggregateValuesPanel.setLayout(new GridBagLayout());

        aggregateValuesPanel.add(_noAggregationRb, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
        aggregateValuesPanel.add(_aggregateC1C2Rb, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
        aggregateValuesPanel.add(_aggregateC1C2P1Rb, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
        aggregateValuesPanel.add(_aggregateC1C2P4Rb, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 6, 0, 0), 0, 0));
        propertyPanel.add(_modeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // Vertical order is Transparent, its indented aggregation panel, Mixed, then VLAN.
        // GridBagLayout gives the empty rows 4 to 7 no height, so VLAN sits directly under Mixed.
        propertyPanel.add(_transparentRb, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        propertyPanel.add(aggregateValuesPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 24, 0, 12), 0, 0));
        propertyPanel.add(_mixedRb, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        propertyPanel.add(_vlanRb, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));
        imagePanel.add(_modeImage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer at weightx 1.0 takes all extra width, so the mode image keeps its natural
        // size on the left.
        imagePanel.add(spacePanel, new GridBagConstraints(10, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        flowValuesPanel.setLayout(new GridBagLayout());
        flowValuesPanel.add(_maxPacketSizeLabel, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
        flowValuesPanel.add(_maxPacketSizeSpinner, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 12), 0, 0));
        flowValuesPanel.add(_flowControlCb, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 24), 0, 0));
        flowValuesPanel.add(_disableAddressLearningCb, new GridBagConstraints(2, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(6, 0, 0, 24), 0, 0));
        setLayout(new GridBagLayout());
        add(channelValuesPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 12), 0, 0));
        add(propertyPanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
        // The image panel spans rows 0 to 7 in column 2, beside the two upper panels. Below them,
        // the port table spans all three columns and, with both weights at 1.0, takes the spare
        // space when the panel is resized.
        add(imagePanel, new GridBagConstraints(2, 0, 1, 8, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(_ethernetPortsLabel, new GridBagConstraints(0, 8, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        add(portTablePane, new GridBagConstraints(0, 9, 3, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
        add(flowValuesPanel, new GridBagConstraints(0, 11, 3, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    private void handleAction(ActionEvent ev) {
        // The event source is tested by identity to pick one setter; check boxes pass their
        // selected state as it stands after the click.
        Object src = ev.getSource();

        if (src == _transparentRb) {
            m_aggrModel.setValue(OperationMode.DISABLED);
        } else if (src == _mixedRb) {
            m_aggrModel.setValue(OperationMode.PORT_BASED);
        } else if (src == _vlanRb) {
            m_aggrModel.setValue(OperationMode.TAGGED);
        } else if (src == _flowControlCb) {
            m_portModel.setLoopback(_flowControlCb.isSelected());
        } else if (src == _disableAddressLearningCb) {
            m_portModel.setAutoSelect(_disableAddressLearningCb.isSelected());
        } else if (src == _noAggregationRb) {
            m_aggrModel.setProtection(ProtectionScheme.DISABLED);
        } else if (src == _aggregateC1C2Rb) {
            m_aggrModel.setProtection(ProtectionScheme.C1_AND_C2);
        } else if (src == _aggregateC1C2P1Rb) {
            m_aggrModel.setProtection(ProtectionScheme.C1_C2_P1);
        } else if (src == _aggregateC1C2P4Rb) {
            m_aggrModel.setProtection(ProtectionScheme.C1_C2_P4);
        }
    }

    /**
     * Icons shown by the capacity type combo's renderer for each ValidityCheckResultType.
     */
    private void initCircuitIcons() {
        // This runs in the constructor after initComponents has installed _icons as the combo's
        // renderer, so the icons are in place before any model fills the combo.
        _icons.registerIcon(ValidityCheckResultType.TRANSPARENT, IconLoader.loadIcon(this, "transparent24.gif"));
        _icons.registerIcon(ValidityCheckResultType.INCOMPATIBLE_CIRCUIT_TYPE, IconLoader.loadIcon(this, "incompatible_circuit_type.gif"));
        _icons.registerIcon(ValidityCheckResultType.NOT_LICENSED, IconLoader.loadIcon(this, "not_licensed.gif"));
    }

}
