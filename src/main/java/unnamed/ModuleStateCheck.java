package unnamed;

public class ModuleStateCheck extends BasePanel implements ReadyState {
    private final PhysicalLocation key;
    private final RadioInterface stateSource;
    private boolean enabled;

    public ModuleStateCheck(String name, PhysicalLocation key, RadioInterface iface, NamedSource source) {
        super(source);
        enabled = true;
        Preconditions.checkNotNull(key, iface);
        this.key = key;
        this.stateSource = iface;
        addDependent(stateSource);
        addChangeSource(stateSource);
    }

    /**
     * Each poll of the slots may bring the module's status: it is read again.
     */
    public void handleEvent(NamedValueEvent event) {
        refresh();
    }

    /**
     * Ready once the poll of the slots has reported the module's status, so the parts that read
     * the module wait for it.
     */
    public boolean isReady() {
        return super.isReady() && stateSource.getAlarmStatus(key) != AlarmStatus.NONE;
    }

    /**
     * A module that is not ready is never enabled.
     */
    public boolean isConnected() {
        if (!isReady())
            return false;
        else
            return enabled;
    }

    /**
     * Enabled only while the status at key is ALERT. Any exception from the query leaves it
     * disabled until the next refresh.
     */
    public void refresh() {
        try {
            enabled = stateSource.getAlarmStatus(key) == AlarmStatus.ALERT;
        } catch (Exception e) {
            enabled = false;
        }
        super.refresh();
    }
}
