package unnamed;

/**
 * Context that has a different name.
 * 
 */
public class NamedContext implements Context {
    private final String name;

    private final NodeListener context;

    /**
     * Create a context.
     * 
     * @param context the models of the original context.
     * @param name the name of the new context.
     */
    public NamedContext(Context context, String name) {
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
    public NamedContext(String name, NodeListener context) {
        // Both the name and the model are required non-null.
        ArgumentChecks.checkNotNull(name, context);
        this.name = name;
        this.context = context;
    }

    public String getTitle() {
        return name;
    }

    public NodeListener getModel() {
        return context;
    }
}
