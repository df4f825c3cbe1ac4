/*
 * Combines a configuration model, a status model, an options model and an optional details model
 * and controller into one view model that a panel reads from. The constructor registers each
 * present model with addChangeSource and addDependent, fills the shared handler list used by the
 * tab component, and binds the action model to this panel. Every incoming event and every refresh
 * schedules an update of the action model on the Swing event thread, and events from any source
 * other than the controller also fire a change. The getters forward straight to the models, so the
 * details getters need a non-null details model.
 */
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
     * Key given to the LabelFilter handler that the constructor adds to listeners.
     */
    private static final PropertyKey defaultKey = new PropertyKey(CertificateKeys.RX_SWITCH,
            BindingTypes.STATUS);

    private final ConfigurationModel configModel;
    private final StatusPanel2 statusModel;
    /**
     * May be null. When it is, isDualLink returns false and every getDual* method throws
     * NullPointerException, so callers must check isDualLink first.
     */
    private final DualComponentHolder detailsModel;
    /**
     * May be null. When it is, getLinkComponent returns emptyPanel and getLinkName returns
     * "Unknown" for any index other than 0.
     */
    private final InterfaceConfig controller;
    private final FrameController optionsModel;

    /**
     * The same instance is handed to tabs at field initialisation, so the handlers added later in
     * the constructor are also seen by tabs.
     */
    private final CompositeHandler listeners = new CompositeHandler();
    private final RxSwitchStatusPanel tabs = new RxSwitchStatusPanel(this, listeners);

    private final Spacer emptyPanel = new Spacer();

    /**
     * Returned by createComponent for every node and updated from scheduleRefresh; its state is
     * bound to this panel at the end of the constructor.
     */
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
        // Only these three are required; detailsModel and controller are optional and are guarded
        // below.
        Preconditions.checkNotNull(configModel, statusModel, optionsModel);

        this.configModel = configModel;
        this.statusModel = statusModel;
        this.detailsModel = detailsModel;
        this.controller = controller;
        this.optionsModel = optionsModel;

        // These casts require the models to also be ChangeSource and StateListener2, or
        // construction throws ClassCastException.
        addChangeSource((ChangeSource) this.configModel);
        addChangeSource((ChangeSource) this.statusModel);
        // optionsModel is registered without a cast, unlike the other two models.
        addChangeSource(this.optionsModel);

        addDependent((StateListener2) this.configModel);
        addDependent((StateListener2) this.statusModel);
        addDependent(this.optionsModel);

        // The optional models are registered only when present, so a null one never reaches
        // addChangeSource or addDependent.
        if (this.controller != null) {
            addChangeSource((ChangeSource) this.controller);
            addDependent((StateListener2) this.controller);
        }
        if (this.detailsModel != null) {
            addChangeSource(this.detailsModel);
            addDependent(this.detailsModel);
        }

        listeners.addHandler(new DelegatingHandler());
        listeners.addHandler(new LabelFilter(defaultKey));

        // Bound last, after every model and handler is registered.
        actionModel.setState(this);
    }

    public void refresh() {
        super.refresh();
        scheduleRefresh();
    }

    public void handleEvent(NamedValueEvent e) {
        super.handleEvent(e);
        // The change is fired only after the superclass has handled the event.
        onSourceChanged(e.getSource());
        scheduleRefresh();
    }

    private void onSourceChanged(Object source) {
        // Events from the controller do not fire a change here, but handleEvent still schedules a
        // refresh for them.
        if (source != controller) {
            fireChanged();
        }
    }

    private void scheduleRefresh() {
        // invokeLater defers the update until the current event handling returns, so the action
        // model reads the models after they have processed the event.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getActionModel(ConfigPanel2.this).update();
            }
        });
    }
    
    public InterfaceConfig getController() {
        return controller;
    }
    
    public Component getTxLockComponent() {
        return statusModel.getUpperComponent();
    }

    public Component getRxLockComponent() {
        return statusModel.getMiddleComponent();
    }

    public Component getRxSourceComponent() {
        return statusModel.getLowerComponent();
    }

    public boolean isDualLink() {
        return isAvailable() && detailsModel != null;
    }

    public Component getDualTxLockComponent() {
        return detailsModel.getPrimaryComponent();
    }

    public Component getDualRxLockComponent() {
        return detailsModel.getSecondaryComponent();
    }

    public Source getTxOnlineValue() {
        return configModel.getPrimaryMode();
    }

    public Source getRxOnlineValue() {
        return configModel.getSecondaryMode();
    }

    public Source getTertiaryMode() {
        return configModel.getTertiaryMode();
    }

    public Object getDualTxOnlineValue() {
        return detailsModel.getPrimaryText();
    }

    public Object getDualRxOnlineValue() {
        return detailsModel.getSecondaryText();
    }

    public boolean isRxSourceVisible() {
        return configModel.isFlagged();
    }

    /**
     * Protection is supported while the configuration model's source is protected.
     */
    public boolean isProtectionSupported() {
        return configModel.isEnabled();
    }

    public boolean isAvailable() {
        return statusModel.isReady();
    }
    
    /**
     * Index 0 always gives the primary label built from the status name. Any other index gives the
     * secondary label from the status label, but only while a controller exists and is ready; for
     * example index 1 with a null controller returns "Unknown".
     */
    public String getLinkName(int index) {
        ProtectionType protection = statusModel.getProtectionType();
        if (index == 0) {
            return protection.appendPrimaryLabel(statusModel.getName());
        }
        if (controller != null && controller.isReady()) {
            return protection.appendSecondaryLabel(statusModel.getLabel());
        }
        return "Unknown";
    }

    public JComponent getLinkComponent() {
        if (controller == null) {
            return emptyPanel;
        }
        // The tabs are refreshed on each call before their component is returned.
        tabs.refresh();
        return tabs.getComponent();
    }

    /**
     * The node argument is ignored; the single action model is always returned.
     */
    public JComponent createComponent(Object node) {
        return actionModel;
    }

    public static ProtectionPanel getActionModel(ConfigPanel2 panel) {
        return panel.actionModel;
    }
}
