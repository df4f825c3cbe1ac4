/*
 * Adds one power component for a port, chosen from the flags of portProfile and the shared
 * setting. All four constructor arguments are checked as not null, then passed unchanged to the
 * chosen component.
 */
package unnamed;

public class PortComponentBuilder extends ComponentBuilder {
    
    private String componentName;
    private Context context;
    private Binding binding;
    
    private ThermalLimits portProfile;
    private final boolean shared;

    public PortComponentBuilder(String componentName, Context context, Binding binding, boolean shared, ThermalLimits portProfile) {
        
        super();
        Preconditions.checkNotNull(componentName, context, binding, portProfile);

        this.componentName = componentName;
        this.context = context;
        this.binding = binding;
        this.portProfile = portProfile;
        this.shared = shared;
    }

    public void createComponent() {
        
        // isValid is checked first. A valid profile gives ModulationPowerCapability whether or not
        // it is shared. An invalid, enabled, unshared profile gives ModulationPowerHandler. Any
        // other case, including an enabled but shared profile, gives PlainPowerHandler.
        if (portProfile.isValid()) {
            addComponent(new ModulationPowerCapability(componentName, context, binding, portProfile));
        } else if (portProfile.isEnabled() && !shared) {
            addComponent(new ModulationPowerHandler(componentName, context, binding, portProfile));
        } else {
            addComponent(new PlainPowerHandler(componentName, context, binding, portProfile));
        }
    }
}
