package unnamed;

/**
 * The terminal command of the sampled module link. No terminal object of its own is known, so it sends
 * nothing and finishes as soon as it is started.
 */
public class ModuleLinkListener extends AbstractTerminalCommand {

    public ModuleLinkListener(String name, Context context, Binding binding, ModuleLink link) {
        super(name, context, binding);
        Preconditions.checkNotNull(link);
    }
}
