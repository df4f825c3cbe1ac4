package unnamed;

/**
 * A Selector for the element of one binding: its clients address their objects with getHandle,
 * and each requestUpdate writes them to the terminal in one transaction.
 */
public class RequestRunner extends Selector {
    private final Binding binding;

    public RequestRunner(Context context, Binding binding) {
        super(context);
        Preconditions.checkNotNull(binding);
        this.binding = binding;
    }

    /**
     * The active context of the binding's element.
     */
    public PortContext getHandle() {
        return PortContext.fromName(binding.getElement().getString(), true);
    }
}
