/*
 * Pairs a context with a binding and an optional transaction listener, exposing the context's
 * address, the binding, and a port context parsed from the binding element's string.
 */
package unnamed;

public class ContextHolder
{
    private final Context source;
    private final Binding context;
    private final TransactionListener listener;
    
    public ContextHolder(final Context source, final Binding context, final TransactionListener listener) {
        // Source and binding must be non-null, but the listener may be null, in which case
        // notifyChange does nothing.
        Preconditions.checkBothNotNull(source, context);
        this.source = source;
        this.context = context;
        this.listener = listener;
    }
    
    public final IpAddress getDataSource() {
        return this.source.getAddress();
    }
    
    public final Binding getBinding() {
        return this.context;
    }

    public final PortContext getSchema() {
        return PortContext.fromName(this.context.getElement().getString(), true);
    }
    
    public void notifyChange(final Transaction transaction) {
        if (this.listener != null) {
            this.listener.onResult(transaction, this.context.getElement());
        }
    }
}
