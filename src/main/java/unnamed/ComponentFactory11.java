package unnamed;

/**
 * Builds six component types itself. Every other type is passed to ComponentFactory10.build.
 */
public class ComponentFactory11 extends ComponentFactory10 {
    public ComponentFactory11(Session session, TerminalType terminal, Context context, Config config, TreeNode2 bucket, ConfigurationSink transaction) {
        super(session, terminal, context, config, bucket, transaction);
    }

    public ChangeSource build(ComponentTypes type, NamedSource source) {
        ChangeSource control;
                
        if (type == ComponentTypes.COMPOSITE_INDICATOR) {
            control = createCompositeIndicator(source);
        } else if (type == ComponentTypes.PORT_CONFIG) {
            control = createPortConfig(source);
        } else if (type == ComponentTypes.UNIT_PANEL) {
            control = createUnitPanel(source);
        } else if (type == ComponentTypes.STATUS_PANEL) {
            control = createStatusPanel(source);
        } else if (type == ComponentTypes.TWO_STATE_CONTROLLER) {
            control = createTwoStateController(source);
        } else if (type == ComponentTypes.SYSTEM_CONTROLS_PANEL) {
            control = createSystemControlsPanel(source);                
        } else {
            control = super.build(type, source);
        }

        return control;
    }

    private ChangeSource createCompositeIndicator(NamedSource source) {
        // Both halves come from the COMPOSITE_INDICATOR bindings and the summary from the
        // STATUS_PANEL binding. Those components must already be registered.
        TestSettings primary = (TestSettings) getComponent(ComponentTypes.COMPOSITE_INDICATOR, BindingTypes.PRIMARY);
        TestSettings secondary = (TestSettings) getComponent(ComponentTypes.COMPOSITE_INDICATOR, BindingTypes.SECONDARY);
        StatusPanelHost summary = (StatusPanelHost) getComponent(ComponentTypes.STATUS_PANEL, BindingTypes.STATUS);
        return new CompositeIndicator(source.getTitle(), primary, secondary, summary, source);
    }

    private ChangeSource createSystemControlsPanel(NamedSource source) {
        ComponentTitled primary = (ComponentTitled) getComponent(ComponentTypes.COMPONENT_TITLED, BindingTypes.PRIMARY);
        ComponentTitled secondary = (ComponentTitled) getComponent(ComponentTypes.COMPONENT_TITLED, BindingTypes.SECONDARY);
        // Unlike the composite indicator, this looks up the status panel without a binding type.
        StatusPanelHost summary = (StatusPanelHost) getComponent(ComponentTypes.STATUS_PANEL);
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
        Model model = (Model) getComponent(ComponentTypes.TWO_STATE_CONTROLLER, BindingTypes.STATUS);
        PortalConfig port = (PortalConfig) getComponent(ComponentTypes.PORTAL);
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
        PortConfig n = (PortConfig) getComponent(ComponentTypes.PORT_CONFIG, BindingTypes.STATUS);
        Item primaryItem = (Item) getContext().getPrimaryItem();
        Item secondaryItem = (Item) getContext().getSecondaryItem();
        return new UnitPanel(source.getTitle(), n, primaryItem, secondaryItem, getConfig(), source);
    }
}
