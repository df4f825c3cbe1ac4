/*
 * Holds a port's mode and level and marks the settings dirty whenever either changes. A setter
 * only marks the settings dirty when the new value differs, and no method shown clears the flag
 * except setDirty(false).
 */
package unnamed;

public class PortSettings extends Holder implements ModeSettings
{
    private boolean dirty = false;
    private Mode state = Mode.NONE;
    private int level = 0;

    public PortSettings(String name, NamedSource parent)
    {
        super(parent);
    }

    public Mode getState()
    {
        return state;
    }

    public int getLevel()
    {
        return level;
    }

    public void setState(Mode newState)
    {
        Preconditions.notNull(newState);
        // NONE is only the starting state: a null or NONE argument throws, so the state can never
        // be set back to NONE.
        if (newState == Mode.NONE) throw new IllegalArgumentException();

        if (!newState.equals(state))
        {
            state = newState;
            setDirty(true);
        }
    }

    public void setLevel(int newLevel)
    {
        if (level != newLevel)
        {
            level = newLevel;
            // Setting the same level again leaves the dirty flag untouched.
            setDirty(true);
        }
    }

    public void startHardware()
    {
        refresh();
        resume();
    }

    public void stopHardware()
    {
    }

    public void applyRate(int newRate)
    {
    }

    public void applyState()
    {
        restart();
    }

    public void notifyActive(boolean b)
    {
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public void setDirty(boolean newDirty)
    {
        this.dirty = newDirty;
    }
}
