package unnamed;

/**
 * Hands the progress of subscribing the logical components of a ManagedCards back to it.
 */
public class RebuildHandler implements EventHandler {

    private final ManagedCards owner;

    /**
     * The tag is ignored; null is passed.
     */
    public RebuildHandler(ManagedCards cards, AccessTag tag) {
        owner = cards;
    }

    public void handleEvent(ExecutionEvent event) {
        ManagedCards.dispatchEvent(owner, event);
    }
}
