package unnamed;

import wmt.common.framework.EventOID;

/**
 * Base of the alarm catalogues, which fill an AlarmList when they are built. A catalogue is the
 * request model of the registry it fills (ItemRegistry.setModel): its definitions are known without
 * asking the terminal, so every read or write ends at once in success.
 */
public abstract class AlarmBase extends ImmediateCommand {

    protected AlarmBase(String name) {
        super(name);
    }

    /**
     * A catalogue of a card whose alarms the tree does not name: the list holds the card's own
     * entry only. A null list is rejected before anything is registered.
     */
    protected AlarmBase(String name, AlarmList registry, int[] card, String label) {
        super(name);
        Preconditions.checkNotNull(registry);
        registry.clear();
        registry.addItem(new AlarmEntry(new EventOID(card), label, 0, AlarmSeverity.NONE, null));
    }
}
