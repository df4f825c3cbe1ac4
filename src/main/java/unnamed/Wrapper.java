package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The tributary host of the terminal: the managed cards, with the units of each protection pair
 * joined into one link node and every other unit that carries circuits in a link node of its own
 * (the pairer's nodes). The nodes are made again when the cards are rebuilt or the pairs change;
 * the ports, entries and interfaces are those nodes.
 */
public class Wrapper extends BasePanel implements TributaryHost {

    private final ManagedCards cards;
    private final ProtectionPairModel pairs;
    private final ProtectionPairer pairer;
    private final ComponentRegistry2 nodes = new ComponentRegistry2();
    /** The cards' rebuild and the pairs that the nodes were made from; -1 before the first. */
    private int pairedCards = -1;
    private List pairedPairs = new ArrayList();
    private boolean pairing = false;
    private final NoticeList modelListeners = new NoticeList();

    public Wrapper(String name, ManagedCards cards, ProtectionPairModel pairs, ProtectionPairer pairer,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(cards, pairs, pairer);
        this.cards = cards;
        this.pairs = pairs;
        this.pairer = pairer;
        addDependent(cards);
        addDependent(pairs);
        addDependent(pairer);
        addChangeSource(cards);
        addChangeSource(pairs);
    }

    /**
     * A change of the cards or of the pairs is a change of the host. The nodes are made again on a
     * rebuild of the cards or a change the pairs tell: a read of the pairs under way (F5) has
     * emptied them and tells its change when it ends.
     */
    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        if (event.getSource() == pairs || cards.getCount() != pairedCards) {
            pairIfChanged();
        }
        fireChanged();
    }

    /**
     * A refresh (F5's, or that of a part using the host once it has read the terminal) makes the
     * nodes again on a rebuild of the cards only, as a change of a card does: the pairs may be
     * under a read that has emptied them.
     */
    public void refresh() {
        if (cards.getCount() != pairedCards) {
            pairIfChanged();
        }
        super.refresh();
    }

    /**
     * Once the cards, the pairs and the pairing rules are read, the nodes are made again when the
     * cards were rebuilt or the pairs differ from those the nodes were made from; the model
     * listeners hear of it. A pairing the rules refuse is dropped by the pairer, and its message
     * goes to the users.
     */
    private void pairIfChanged() {
        if (!pair()) {
            return;
        }
        modelListeners.fire(new ModelEvent(this, ModelProperty.COMPONENTS_CHANGED, Boolean.TRUE));
        String error = pairer.getErrorMessage();
        if (error != null) {
            showWarning(new String[] {error});
        }
    }

    /**
     * Makes the nodes again when they are out of date; true when it did.
     */
    private synchronized boolean pair() {
        if (pairing || !isReady() || !cards.hasItems()) {
            return false;
        }
        List current = copyOfPairs();
        if (pairedCards == cards.getCount() && pairedPairs.equals(current)) {
            return false;
        }
        pairing = true;
        try {
            nodes.setComponents(Arrays.asList(pairer.processPairings(cards.getTributaryPorts())));
            pairedCards = cards.getCount();
            pairedPairs = copyOfPairs();
        } finally {
            pairing = false;
        }
        return true;
    }

    /** Copies, since a swap changes a pair in place. */
    private List copyOfPairs() {
        List copy = new ArrayList();
        for (Iterator i = pairs.iterator(); i.hasNext();) {
            copy.add(((ProtectionPair) i.next()).clone());
        }
        return copy;
    }

    public TreeNode2[] getTributaryPorts() {
        return nodes.getComponents();
    }

    public TreeNode2 findPort(String name) {
        return nodes.findComponent(name);
    }

    public Item[] getEntries() {
        return nodes.getSchedulableComponents();
    }

    public InterfaceConfig[] getInterfaces() {
        return nodes.getConfigurableComponents();
    }

    public int getCount() {
        return cards.getCount();
    }

    /**
     * Model listeners hear COMPONENTS_CHANGED each time the nodes are made again.
     */
    public void addListener(EventListener listener) {
        modelListeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        modelListeners.remove(listener);
    }
}
