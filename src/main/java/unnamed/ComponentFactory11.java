/*
 * Builds components for six keys and passes every other key to the superclass build. Several
 * builders request other keys through createWith or create. The composite indicator requests
 * STATUS_PANEL, the status panel requests TWO_STATE_CONTROLLER and MSH_1, and the RING_SIZE unit
 * panel requests PORT_CONFIG. Panels whose model takes the panel itself are constructed first and
 * receive that model through setModel afterwards.
 */
package unnamed;

public class ComponentFactory11 extends ComponentFactory10 {
    public ComponentFactory11(Session session, TerminalType terminal, Context context, Binding config, TreeNode2 bucket, ConfigurationSink transaction) {
        super(session, terminal, context, config, bucket, transaction);
    }

    public ChangeSource build(CertificateKeys type, NamedSource source) {
        ChangeSource control;
                
        if (type == CertificateKeys.COMPOSITE_INDICATOR) {
            control = createCompositeIndicator(source);
        } else if (type == CertificateKeys.PORT_CONFIG) {
            control = createPortConfig(source);
        } else if (type == CertificateKeys.RING_SIZE) {
            // RING_SIZE yields a UnitPanel, built around a PortConfig.
            control = createUnitPanel(source);
        } else if (type == CertificateKeys.STATUS_PANEL) {
            control = createStatusPanel(source);
        } else if (type == CertificateKeys.TWO_STATE_CONTROLLER) {
            control = createTwoStateController(source);
        } else if (type == CertificateKeys.SYSTEM_CONTROLS_PANEL) {
            control = createSystemControlsPanel(source);                
        } else {
            control = super.build(type, source);
        }

        return control;
    }

    private ChangeSource createCompositeIndicator(NamedSource source) {
        ValueSource primary = (ValueSource) createWith(CertificateKeys.COMPOSITE_INDICATOR, BindingTypes.PRIMARY);
        ValueSource secondary = (ValueSource) createWith(CertificateKeys.COMPOSITE_INDICATOR, BindingTypes.SECONDARY);
        // Requests the status panel through createWith with the STATUS binding, whereas
        // createSystemControlsPanel uses plain create for the same key.
        StatusPanelHost summary = (StatusPanelHost) createWith(CertificateKeys.STATUS_PANEL, BindingTypes.STATUS);
        return new CompositeIndicator(source.getTitle(), primary, secondary, summary, source);
    }

    private ChangeSource createSystemControlsPanel(NamedSource source) {
        ComponentTitled primary = (ComponentTitled) createWith(CertificateKeys.COMPONENT_TITLED, BindingTypes.PRIMARY);
        ComponentTitled secondary = (ComponentTitled) createWith(CertificateKeys.COMPONENT_TITLED, BindingTypes.SECONDARY);
        StatusPanelHost summary = (StatusPanelHost) create(CertificateKeys.STATUS_PANEL);
        return new SystemControlsPanel(source.getTitle(), primary, secondary, summary, source);
    }

    private ChangeSource createTwoStateController(NamedSource source) {
        // Each call builds a new controller and sets its rate before returning it.
        TwoStateController current = new TwoStateController(getTimeSource(), getSettings(), source);
        current.setRate(0x1388);
        return current;
    }

    private ChangeSource createStatusPanel(NamedSource source) {
        Model model = (Model) createWith(CertificateKeys.TWO_STATE_CONTROLLER, BindingTypes.STATUS);
        PortalConfig port = (PortalConfig) create(CertificateKeys.MSH_1);
        StatusPanel panel = new StatusPanel(source.getTitle(), model, port, source);
        // The sampling panel takes the status panel as an argument, so it can only be attached
        // once the panel exists.
        panel.setModel(new SamplingConfigPanel(source.getTitle(), getTimeSource(), getSettings(), panel));
        return panel;
    }

    private ChangeSource createPortConfig(NamedSource source) {
        PortConfig n = new PortConfig(source.getTitle(), source);
        // Same order as in createStatusPanel: the port config exists before its RingSetup model,
        // which receives it.
        n.setModel(new RingSetup(source.getTitle(), getTimeSource(), getSettings(), n));
        return n;
    }

    private ChangeSource createUnitPanel(NamedSource source) {
        PortConfig n = (PortConfig) createWith(CertificateKeys.PORT_CONFIG, BindingTypes.STATUS);
        // Both items are the context's primary and secondary, cast to Item.
        Item primaryItem = (Item) getContext().getPrimary();
        Item secondaryItem = (Item) getContext().getSecondary();
        return new UnitPanel(source.getTitle(), n, primaryItem, secondaryItem, getConfig(), source);
    }
}
