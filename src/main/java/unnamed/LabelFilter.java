package unnamed;

/**
 * Lets a part of each node describe the node: the part made for the key in the node is the
 * callback, when it can describe. Nodes without such a part get no callback.
 */
public class LabelFilter implements Handler {

    private final PropertyKey key;

    public LabelFilter(PropertyKey key) {
        Preconditions.checkNotNull(key);
        this.key = key;
    }

    public ResolverCallback createDispatcher(Selectable selectable) {
        if (!(selectable instanceof Session)) {
            return null;
        }
        ChangeSource part = ((Session) selectable).resolve(key.getKey(), key.getType(), true);
        return part instanceof ResolverCallback ? (ResolverCallback) part : null;
    }
}
