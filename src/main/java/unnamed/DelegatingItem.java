/*
 * Pairs a Selectable with a ResolverCallback, so ResolverChain can return that callback as is
 * instead of resolving the item again.
 */
package unnamed;

public class DelegatingItem implements Selectable {
    private final ResolverCallback callback;
    private final Selectable item;

    public DelegatingItem(ResolverCallback callback, Selectable item) {
        this.callback = callback;
        this.item = item;
    }

    public ResolverCallback getCallback() {
        return callback;
    }

    public Selectable getParent() {
        return item;
    }
}
