/*
 * Presents a multiplexed tributary with two directions. STANDARD counts come from
 * model.getLineCount, and AUXILIARY counts from the scale held by table (6, 1 or 0). The
 * description combines the channel's line count and rate with the standard count and the model's
 * rate. All three collaborators are registered as dependents and as change sources, and each
 * handled event is passed on and then re-fired through fireChanged.
 */
package unnamed;

public class CompositeView extends BasePanel implements ComponentContainer {

    private final ChannelRelay channel;
    private final DataModel model;
    private final StmSettings table;

    public CompositeView(String name, ChannelRelay channel, DataModel model, StmSettings table, NamedSource context) {
        super(context);

        Preconditions.checkNotNull(channel, model, table);

        this.channel = channel;
        this.model = model;
        this.table = table;

        addDependent((StateListener2) this.channel);
        addDependent((StateListener2) this.model);
        addDependent((StateListener2) this.table);

        addChangeSource((ChangeSource) this.channel);
        addChangeSource((ChangeSource) this.model);
        addChangeSource((ChangeSource) this.table);
    }

    public String getDescription() {
        StringBuffer description = new StringBuffer();

        // With 2 channel lines and 8 model lines, the text reads "2x<line rate> to 8x<model rate>
        // Multiplexed Tributary"; before ready it reads "Unknown Multiplexed Tributary".
        if (isReady()) {
            description.append(channel.getLineCount());
            description.append("x");
            description.append(channel.getLineRate());
            description.append(" to ");
            description.append(getPortCount(ConnectionType.STANDARD));
            description.append("x");
            description.append(getDataRate());
        } else {
            description.append("Unknown");
        }

        description.append(" Multiplexed Tributary");
        return description.toString();
    }

    public CapacitySetting getDataRate() {
        if (isReady())
            return model.getLineRate();

        // E1 is the rate reported before the view is ready.
        return CapacitySetting.E1;
    }

    public ConnectionType[] getPortDirections() {
        return new ConnectionType[] { ConnectionType.STANDARD, ConnectionType.AUXILIARY };
    }

    public boolean supportsDirection(ConnectionType direction) {
        Preconditions.checkNotNull(direction);

        return ((direction == ConnectionType.STANDARD) ||
                (direction == ConnectionType.AUXILIARY));
    }

    public int getPortCount(ConnectionType direction) {
        Preconditions.checkNotNull(direction);

        if (isReady() && direction == ConnectionType.STANDARD)
            return model.getLineCount();
        else if (isReady() && direction == ConnectionType.AUXILIARY) {
            return getClockPortCount();
        }

        return 0;
    }

    private int getClockPortCount() {
        // SIX_PORTS gives 6 and ONE_PORT gives 1. Any other scale hits the assert, which only
        // fails when assertions are enabled, and then 0 is returned.
        TransportMode range = table.getScale();

        if (range == TransportMode.SIX_PORTS)
            return 6;
        else if (range == TransportMode.ONE_PORT)
            return 1;
        else {
            assert(range == TransportMode.NO_PORTS);
        }

        return 0;
    }

    public String getPortLabel(ConnectionType direction, int index) {
        Preconditions.checkNotNull(direction);
        checkDirection(direction);

        // The index is bounded by the STANDARD count whichever direction is passed; before ready,
        // null is returned instead of throwing.
        if (isReady()) {
            if (index > 0 && index <= getPortCount(ConnectionType.STANDARD))
                return "Port " + index;
            else
                throw new IndexOutOfBoundsException();
        }

        return null;
    }

    public ProtectionType[] getSupportedFlags() {
        // Offers three flags: tributaryProtection, tributaryAlwaysOn and ringProtection.
        return new ProtectionType[] { ProtectionType.tributaryProtection, ProtectionType.tributaryAlwaysOn, ProtectionType.ringProtection };
    }

    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        fireChanged();
    }

    private void checkDirection(ConnectionType direction) {
        if (!supportsDirection(direction))
            throw new IllegalArgumentException();
    }
}
