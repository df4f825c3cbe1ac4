package unnamed;

/**
 * Builds six component types itself. Every other type is passed to ComponentFactory10.build.
 */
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
        } else if (type == CertificateKeys.UNIT_PANEL) {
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
        // Both halves come from the COMPOSITE_INDICATOR bindings and the summary from the
        // STATUS_PANEL binding. Those components must already be registered.
        TestSettings primary = (TestSettings) getComponent(CertificateKeys.COMPOSITE_INDICATOR, BindingTypes.PRIMARY);
        TestSettings secondary = (TestSettings) getComponent(CertificateKeys.COMPOSITE_INDICATOR, BindingTypes.SECONDARY);
        StatusPanelHost summary = (StatusPanelHost) getComponent(CertificateKeys.STATUS_PANEL, BindingTypes.STATUS);
        return new CompositeIndicator(source.getTitle(), primary, secondary, summary, source);
    }

    private ChangeSource createSystemControlsPanel(NamedSource source) {
        ComponentTitled primary = (ComponentTitled) getComponent(CertificateKeys.COMPONENT_TITLED, BindingTypes.PRIMARY);
        ComponentTitled secondary = (ComponentTitled) getComponent(CertificateKeys.COMPONENT_TITLED, BindingTypes.SECONDARY);
        // Unlike the composite indicator, this looks up the status panel without a binding type.
        StatusPanelHost summary = (StatusPanelHost) getComponent(CertificateKeys.STATUS_PANEL);
        return new SystemControlsPanel(source.getTitle(), primary, secondary, summary, source);
    }

    private ChangeSource createTwoStateController(NamedSource source) {
        TwoStateController current = new TwoStateController(getSession(), getConfig(), source);
        current.onValues(0x1388);
        return current;
    }

    private ChangeSource createStatusPanel(NamedSource source) {
        // The model is the TWO_STATE_CONTROLLER bound as STATUS. The sampling panel is created
        // with this status panel as its last argument.
        Model model = (Model) getComponent(CertificateKeys.TWO_STATE_CONTROLLER, BindingTypes.STATUS);
        PortalConfig port = (PortalConfig) getComponent(CertificateKeys.PORTAL);
        StatusPanel panel = new StatusPanel(source.getTitle(), model, port, source);
        panel.addPanel(new SamplingConfigPanel(source.getTitle(), getSession(), getConfig(), panel));
        return panel;
    }

    /**
     * RingSetup is added after the PortConfig is built, and it receives the PortConfig as its last
     * argument.
     */
    private ChangeSource createPortConfig(NamedSource source) {
        PortConfig n = new PortConfig(source.getTitle(), source);
        n.addPanel(new RingSetup(source.getTitle(), getSession(), getConfig(), n));
        return n;
    }

    /**
     * Combines the PORT_CONFIG bound as STATUS with the context's primary and secondary items,
     * both cast to Item.
     */
    private ChangeSource createUnitPanel(NamedSource source) {
        PortConfig n = (PortConfig) getComponent(CertificateKeys.PORT_CONFIG, BindingTypes.STATUS);
        Item primaryItem = (Item) getContext().getPrimaryItem();
        Item secondaryItem = (Item) getContext().getSecondaryItem();
        return new UnitPanel(source.getTitle(), n, primaryItem, secondaryItem, getConfig(), source);
    }
}
