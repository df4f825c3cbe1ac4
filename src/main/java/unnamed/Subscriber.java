package unnamed;

/**
 * Listens to each logical component of a ManagedCards; a change of one is a change of the cards.
 */
public class Subscriber implements BucketListener {

    private final ManagedCards owner;

    /**
     * The tag is ignored; null is passed.
     */
    public Subscriber(ManagedCards cards, AccessTag tag) {
        owner = cards;
    }

    public void handleEvent(NamedValueEvent event) {
        ManagedCards.notifyChanged(owner);
    }
}
