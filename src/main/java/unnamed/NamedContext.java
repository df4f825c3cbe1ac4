package unnamed;

/**
 * Context that has a different name.
 * 
 */
public class NamedContext implements NamedSource {
    private final String name;

    private final ConfigurationSink context;

    /**
     * Create a context.
     * 
     * @param context the models of the original context.
     * @param name the name of the new context.
     */
    public NamedContext(NamedSource context, String name) {
        // Only the given context's model is kept, and its title is replaced. The context must be
        // non-null because it is dereferenced before any check.
        this(name, context.getModel());
    }

    /**
     * Create a context.
     * 
     * @param name the name of the new context.
     * @param context the models of the original context.
     */
    public NamedContext(String name, ConfigurationSink context) {
        // Both the name and the model are required non-null.
        Preconditions.checkNotNull(name, context);
        this.name = name;
        this.context = context;
    }

    public String getTitle() {
        return name;
    }

    public ConfigurationSink getModel() {
        return context;
    }
}
