package unnamed;

/**
 * The tributary host of the terminal: the managed cards, watched together with the protection
 * pairs that join them. The ports, entries and interfaces are those of the cards.
 */
public class Wrapper extends BasePanel implements TributaryHost {

    private final ManagedCards cards;

    public Wrapper(String name, ManagedCards cards, ProtectionPairModel pairs, ProtectionPairer pairer,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(cards, pairs, pairer);
        this.cards = cards;
        addDependent(cards);
        addDependent(pairs);
        addDependent(pairer);
        addChangeSource(cards);
        addChangeSource(pairs);
    }

    /**
     * A change of the cards or of the pairs is a change of the host.
     */
    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        fireChanged();
    }

    public TreeNode2[] getTributaryPorts() {
        return cards.getTributaryPorts();
    }

    public TreeNode2 findPort(String name) {
        return cards.findPort(name);
    }

    public Connectable[] getEntries() {
        return cards.getEntries();
    }

    public InterfaceConfig[] getInterfaces() {
        return cards.getInterfaces();
    }

    public int getCount() {
        return cards.getCount();
    }

    public void addListener(EventListener listener) {
        cards.addListener(listener);
    }

    public void removeListener(EventListener listener) {
        cards.removeListener(listener);
    }
}
