package unnamed;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Panel model combining configuration, status and detail models.
 * 
 */
public class ConfigPanel2 extends BasePanel implements ViewModel {
    /**
     * Key handed to the LabelFilter handler below.
     */
    private static final PropertyKey defaultKey = new PropertyKey(CertificateKeys.RX_SWITCH,
            BindingTypes.STATUS);

    private final ConfigurationModel configModel;
    private final StatusPanel2 statusModel;
    private final DualComponentHolder detailsModel;
    private final InterfaceConfig controller;
    private final FrameController optionsModel;

    private final CompositeHandler listeners = new CompositeHandler();
    /**
     * Field initialisers run in textual order. listeners must stay declared above this line, or
     * null would be passed.
     */
    private final RxSwitchStatusPanel tabs = new RxSwitchStatusPanel(this, listeners);

    private final Spacer emptyPanel = new Spacer();

    private ProtectionPanel actionModel = new ProtectionPanel(true);
    
    /**
     * Create the panel.
     * 
     * @param context the context.
     * @param configModel the model containing the configuration data.
     * @param statusModel the model containing the status data.
     * @param detailsModel the model containing the more detailed status data.
     * @param controller the controller, may be null.
     * @param optionsModel the options model.
     */
    public ConfigPanel2(NamedSource context, ConfigurationModel configModel, StatusPanel2 statusModel,
            DualComponentHolder detailsModel, InterfaceConfig controller,
            FrameController optionsModel) {
        super(context);
        // controller and detailsModel may be null; the other three may not.
        Preconditions.checkNotNull(configModel, statusModel, optionsModel);

        this.configModel = configModel;
        this.statusModel = statusModel;
        this.detailsModel = detailsModel;
        this.controller = controller;
        this.optionsModel = optionsModel;

        // These casts require the models to also be ObservableNode and RefreshableNode, or
        // construction throws ClassCastException.
        addChangeSource((ObservableNode) this.configModel);
        addChangeSource((ObservableNode) this.statusModel);
        addChangeSource(this.optionsModel);

        addDependent((RefreshableNode) this.configModel);
        addDependent((RefreshableNode) this.statusModel);
        addDependent(this.optionsModel);

        // Optional models are watched and included only when present.
        if (this.controller != null) {
            addChangeSource((ObservableNode) this.controller);
            addDependent((RefreshableNode) this.controller);
        }
        if (this.detailsModel != null) {
            addChangeSource(this.detailsModel);
            addDependent(this.detailsModel);
        }

        listeners.addHandler(new DelegatingHandler());
        listeners.addHandler(new LabelFilter(defaultKey));

        actionModel.setState(this);
    }

    public void refresh() {
        super.refresh();
        scheduleRefresh();
    }

    public void handleEvent(NamedValueEvent e) {
        super.handleEvent(e);
        onSourceChanged(e.getSource());
        scheduleRefresh();
    }

    private void onSourceChanged(Object source) {
        // Changes from the controller never mark this panel changed. Every other source does.
        if (source != controller) {
            fireChanged();
        }
    }

    private void scheduleRefresh() {
        // The action model update is posted to the Swing event thread and runs after the current
        // event. Each change queues another update.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getActionModel(ConfigPanel2.this).update();
            }
        });
    }
    
    public InterfaceConfig getController() {
        return controller;
    }
    
    public Component getStatusComponent() {
        return statusModel.getStatusView();
    }

    public Component getModeComponent() {
        return statusModel.getModeView();
    }

    public Component getLevelComponent() {
        return statusModel.getLevelView();
    }

    public boolean hasDetails() {
        // Callers must check this first: the detail getters below dereference detailsModel without
        // a null check.
        return isStatusAvailable() && detailsModel != null;
    }

    public Component getDetailsComponent() {
        return detailsModel.getPrimaryComponent();
    }

    public Component getDetailsPanel() {
        return detailsModel.getSecondaryComponent();
    }

    public Source getPrimaryMode() {
        return configModel.getPrimaryMode();
    }

    public Source getSecondaryMode() {
        return configModel.getSecondaryMode();
    }

    public Source getTertiaryMode() {
        return configModel.getTertiaryMode();
    }

    public String getDetailsName() {
        return detailsModel.getPrimaryText();
    }

    public String getDetailsLabel() {
        return detailsModel.getSecondaryText();
    }

    public boolean isFlagged() {
        return configModel.isFlagged();
    }

    public boolean isStatusAvailable() {
        return statusModel.isAvailable();
    }
    
    public String getStatusText(int index) {
        ProtectionType protection = statusModel.getProtectionType();
        // Index 0 is always the primary state. Any other index, negative included, gives the
        // secondary state only with a ready controller; otherwise "Unknown".
        if (index == 0) {
            return protection.describePrimary(statusModel.getPrimaryState());
        }
        if (controller != null && controller.isReady()) {
            return protection.describeSecondary(statusModel.getSecondaryState());
        }
        return "Unknown";
    }

    public JComponent getContentComponent() {
        // Without a controller this returns a fixed empty panel. Otherwise the tabs are refreshed
        // before being returned.
        if (controller == null) {
            return emptyPanel;
        }
        tabs.refresh();
        return tabs.getComponent();
    }

    public JComponent createComponent(Object node) {
        // The node is ignored; this always returns the same instance.
        return actionModel;
    }

    public static ProtectionPanel getActionModel(ConfigPanel2 panel) {
        return panel.actionModel;
    }
}
