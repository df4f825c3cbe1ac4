package unnamed;

/**
 * Tracks whether the configured route is connected and caches the answer from the last refresh.
 */
public class StatusMonitor extends BasePanel implements PortalConfig {
    private final RouteSet session;
    private final InterfaceConfig config;
    private boolean connected = false;

    public StatusMonitor(String configPath, RouteSet session, InterfaceConfig config, NamedSource xSource) {
        super(xSource);
        Preconditions.checkNotNull(session, config);

        this.session = session;
        this.config = config;

        addDependent(this.session);
    }

    /**
     * Returns the routing state of the monitored route, read from the session.
     */
    public ProtectionType getRouting() {
        return session.getState(config.getElement());
    }

    /**
     * Returns true if the routing state found by the last refresh represents
     * a connection, false otherwise.
     */
    public boolean isProtected() {
        // Starts false and changes only when refresh() runs.
        return connected;
    }

    /**
     * Returns the enabled status of the interface configuration.
     */
    public boolean isEnabled() {
        return config.isEnabled();
    }

    /**
     * Returns the visible status of the interface configuration.
     */
    public boolean isVisible() {
        return !config.isDisabled();
    }

    /**
     * Returns the name of the interface configuration.
     */
    public String getName() {
        return config.getName();
    }

    /**
     * Returns the label of the interface configuration.
     */
    public String getLabel() {
        return config.getLabel();
    }

    public ComponentType2 getFirstLink() {
        return config.getPrimary().getFirstChild();
    }

    public ComponentType2 getSecondLink() {
        return config.getSecondary().getFirstChild();
    }

    public void refresh() {
        updateConnected();
    }

    /**
     * Defaults to not connected. A session not ready, a null routing state or an exception from
     * getRouting all leave the flag false. The asserts report the last two cases only when
     * assertions are enabled.
     */
    private void updateConnected() {
        boolean isConnected = false;
        if (session.isReady()) {
            try {
                ProtectionType r = getRouting();
                assert r != null;
                if (r != null) {
                    // Any routing state other than ringProtection and nonProtected counts as
                    // connected.
                    isConnected = r != ProtectionType.ringProtection && r != ProtectionType.nonProtected;
                }
            } catch (Exception exc) {
                assert false;
            }
        }
        // Assigned once at the end, so a failed refresh resets the flag to false rather than
        // keeping the old value.
        connected = isConnected;
    }
}
