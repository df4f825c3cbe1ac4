package unnamed;

/**
 * Base of the model nodes (tables, combos, logical components) that are built either for a
 * terminal context or for a named source.
 */
public abstract class BaseNode {

    private final Context context;
    private final NamedSource source;

    protected BaseNode(Context context) {
        Preconditions.checkNotNull(context);
        this.context = context;
        this.source = null;
    }

    protected BaseNode(NamedSource source) {
        Preconditions.checkNotNull(source);
        this.context = null;
        this.source = source;
    }
}
