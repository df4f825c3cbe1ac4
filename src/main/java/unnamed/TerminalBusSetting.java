/*
 * Checks circuit rates against the terminal bus configuration and tracks the license of the path
 * for its key. It listens to the host, the port list model and the compatibility filter. Host or
 * model events re-read the license and fire a change only when it differs, while filter events
 * always fire one. A rate counts as compatible only when its family supports the filter's setting.
 */
package unnamed;

/**
 * Warns the user if the selected setting is incompatible with the terminal bus configuration.
 */
public class TerminalBusSetting extends BasePanel {
    private static final DefaultStyle compatibleResult = DefaultStyle.compatible();
    private static final DefaultStyle incompatibleResult = DefaultStyle.create(ValidityCheckResultType.INCOMPATIBLE_CIRCUIT_TYPE, 
            new String[] { "This setting is incompatible with the terminal bus configuration." });

    private final Element2 key;
    private final PortListModel model;
    private final TributaryHost host;
    private final CompatibilityFilter filter;
    private PathLicense license = PathLicense.DEFAULT;


    public TerminalBusSetting(String name, Element2 key, TributaryHost host,
            PortListModel model, CompatibilityFilter filter, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(key, host, model, filter);
        this.key = key;
        this.host = host;
        this.model = model;
        this.filter = filter;

        addDependent(this.host);
        addDependent((StateListener2) this.model);
        addDependent((StateListener2) this.filter);
        addChangeSource(this.host);
        addChangeSource((ChangeSource) this.model);
        addChangeSource((ChangeSource) this.filter);
    }

    public DefaultStyle validateSetting(CircuitRate rate)  {
        Preconditions.checkNotNull(rate);
        DefaultStyle result;
        CapacitySetting setting = rate.getFamily();

        // A rate with no family is reported as incompatible.
        if(setting != null && setting.supportsType(this.filter.getSetting())) {
            result = compatibleResult;
        } else {
            result = incompatibleResult;
        }

        return result;
    }
    
    public DefaultStyle getMessage(Device2 location) {
        Preconditions.checkNotNull(location);
        // Every location is reported compatible; only a null location fails, at the precondition.
        return compatibleResult;
    }

    public void activate() {
        // The license is read again each time the panel activates, after the parent's activation.
        super.activate();
        refreshStatus();
    }

    public void handleEvent(NamedValueEvent e) {
        super.handleEvent(e);
        if(e.getSource() == this.host || e.getSource() == this.model) {
            refreshStatus();
        } else if(e.getSource() == this.filter)  {
            fireChanged();
        } else {
            assert false;
        }
    }

    private void refreshStatus() {
        ChannelConfig3 path = null;
        try {
            // Any exception from findItem is treated the same as a missing path.
            path = model.findItem(key);
        } catch (Exception ex) {
        }

        PathLicense test = null;
        if (path != null) {
            test = path.getLicense();
        }

        // A missing path and a missing license both count as PathLicense.DEFAULT, so changing from
        // one to the other fires nothing.
        if(test == null) {
            test = PathLicense.DEFAULT;
        }

        // equals decides, so a new but equal license object does not fire a change.
        if (!license.equals(test)) {
            license = test;
            fireChanged();
        }
    }
}
