/*
 * Extends the inherited factory so that a request for the two-state component builds a
 * TwoStateControl, while every other key goes to the superclass.
 */
package unnamed;

/**
 * Component factory that also builds the two-state control component.
 */
public class ComponentFactory2 extends ComponentFactory10 {

    public ComponentFactory2(Session identifier, TerminalType connection, Context context, Binding bindings, TreeNode2 tree, ConfigurationSink sink) {
        super(identifier, connection, context, bindings, tree, sink);
    }

    public ChangeSource build(final CertificateKeys component, final NamedSource publisher) {
        // The key is compared by identity; any other component key falls through to the inherited
        // build.
        if (component == CertificateKeys.TWO_STATE)
            return createModule(publisher);

        return super.build(component, publisher);
    }

    /**
     * Builds the two-state control with its status page and column layout.
     */
    private ChangeSource createModule(NamedSource publisher) {
    	// The names of the context's primary and secondary entries become the control's backplane
    	// and drawer.
    	String backplane = getContext().getPrimary().getName();
    	String drawer = getContext().getSecondary().getName();
    	
        final PortalConfig config = (PortalConfig) create(CertificateKeys.PORTAL_CONFIG);
        ProtectionStatusPage stateCard = new ProtectionStatusPage(publisher, getTimeSource(), getSettings(), config);
        
        ConfigurationModel cardSettings = (ConfigurationModel) create(CertificateKeys.CONTROL_SETTINGS);        
        TwoStateControl module = new TwoStateControl(publisher.getTitle(), backplane, drawer, stateCard, cardSettings, publisher);

        // The layout wraps the module and is then set as its model, so the control must exist
        // before its layout.
        ColumnLayoutModel layout = new ColumnLayoutModel(publisher.getTitle(), getTimeSource(), getSettings(), module);
        module.setModel(layout);

        return module;
    }
}
