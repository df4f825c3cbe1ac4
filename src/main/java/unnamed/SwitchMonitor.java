package unnamed;

/**
 * The link's capacity and modulation together with the choices the modem allows: the capacities
 * of its capability table, and for the chosen capacity the modulations listed with it. The index
 * is the number of auxiliary channels the table gives for the chosen pair.
 */
public class SwitchMonitor extends BasePanel implements SettingsSource {
    private final ModulationSettings settings;
    private final EntryTable2 capabilities;

    public SwitchMonitor(String name, ModulationSettings settings, EntryTable2 capabilities, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(settings, capabilities);
        this.settings = settings;
        this.capabilities = capabilities;
        addDependent(this.settings);
        addDependent(this.capabilities);
        addChangeSource(this.settings);
        addChangeSource(this.capabilities);
    }

    public CircuitRate getSettings() {
        return settings.getCapacity();
    }

    public Snapshot getHandler() {
        return settings.getModulation();
    }

    public int getIndex() {
        return capabilities.countOf(getSettings(), getHandler());
    }

    public CircuitRate[] getPrimaryOptions() {
        return capabilities.getKeys();
    }

    public CircuitRate getPrimarySelection() {
        return getSettings();
    }

    /**
     * The modulations listed for the chosen capacity; none when the table does not list it.
     */
    public Snapshot[] getSecondaryOptions() {
        CircuitRate capacity = getSettings();
        CircuitRate[] keys = capabilities.getKeys();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(capacity)) {
                return capabilities.getItems(capacity);
            }
        }
        return new Snapshot[0];
    }

    public Snapshot getSecondarySelection() {
        return getHandler();
    }

    public void selectPrimary(CircuitRate capacity) {
        settings.setCapacity(capacity);
    }

    public void selectSecondary(Snapshot modulation) {
        settings.setModulation(modulation);
    }

    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        refresh();
    }
}
