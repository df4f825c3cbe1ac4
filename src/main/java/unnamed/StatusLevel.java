package unnamed;

/**
 * Pairs a severity mode with an active flag.
 */
public class StatusLevel
{
    public static final StatusLevel NONE = new StatusLevel(Mode.NONE, false);
    public static final StatusLevel ACTIVE_ALARM = new StatusLevel(Mode.NCC, true);
    public static final StatusLevel ACTIVE_WARNING = new StatusLevel(Mode.NPC, true);

    private final Mode severity;
    private final boolean active;

    public StatusLevel(Mode severity, boolean active)
    {
        Preconditions.notNull(severity);
        this.severity = severity;
        this.active = active;
    }

    public Mode getSeverity()
    {
        return severity;
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * Returns true if the severity is alarming in any way.
     * @return true for an inactive unset level, or an active alarm or warning.
     */
    public boolean isAlarming()
    {
        // For example, ACTIVE_ALARM, ACTIVE_WARNING and NONE are all alarming. An active UNSET
        // level, or an inactive alarm or warning, is not.
        return (!active && severity == Mode.NONE)
                || (active && severity == Mode.NCC)
                || (active && severity == Mode.NPC);
    }
}
