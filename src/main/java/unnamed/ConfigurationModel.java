/*
 * Holds three modes, three integer values and a flag for a protection configuration, and marks
 * itself dirty whenever a setter actually changes a stored value. Its enabled state is copied from
 * the backing source at each process call, and canRun and isEnabled both report that copy.
 * startHardware and applyState pass control to the base class through refresh11, resume and
 * restart.
 */
package unnamed;

/**
 * Configuration model holding three modes, three values and a flag, backed by
 * a source.
 */
public class ConfigurationModel extends Holder implements ModeSettings {

    /**
     * Registered both as a dependent and as a change source in the constructor.
     */
    private final PortalConfig source;

    /**
     * All modes start as NONE, but every mode setter rejects NONE, so once a mode is set it cannot
     * go back to NONE.
     */
    private Source primaryMode = Source.NONE;
    private Source secondaryMode = Source.NONE;
    private Source tertiaryMode = Source.NONE;

    private int firstValue = 0;
    private int secondValue = 0;
    private int thirdValue = 0;
    
    private boolean flagged = false;
    /**
     * Set to true by any setter whose value changes; it is cleared only by an explicit
     * setDirty(false).
     */
    private boolean dirty = false;

    /**
     * Stays false until the first process call reads the source.
     */
    private boolean enabled = false;

    public ConfigurationModel(NamedSource context, PortalConfig source) {
        super(context);
        Preconditions.checkNotNull(source);

        this.source = source;

        addDependent(this.source);
        addChangeSource(this.source);
    }

    /**
     * Re-reads the enabled state from the source.
     */
    /**
     * Enablement is taken from the source before each start decision, so canRun sees it.
     */
    public void process() {
        updateEnabled();
        super.process();
    }

    private void updateEnabled() {
        enabled = source.isProtected();
    }

    public boolean canRun() {
        return enabled;
    }

    public Source getPrimaryMode() {
        return primaryMode;
    }

    public Source getSecondaryMode() {
        return secondaryMode;
    }

    public Source getTertiaryMode() {
        return tertiaryMode;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setPrimaryMode(Source mode) {
        Preconditions.checkNotNull(mode);
        // NONE is refused explicitly after the null check.
        if (mode == Source.NONE) {
            throw new IllegalArgumentException();
        }
        // Setting the current mode again leaves dirty unchanged; for example calling
        // setPrimaryMode twice with the same mode marks it dirty only on the first call.
        if (!mode.equals(primaryMode)) {
            primaryMode = mode;
            setDirty(true);
        }
    }

    public void setSecondaryMode(Source mode) {
        Preconditions.checkNotNull(mode);
        if (mode == Source.NONE) {
            throw new IllegalArgumentException();
        }
        if (!mode.equals(secondaryMode)) {
            secondaryMode = mode;
            setDirty(true);
        }
    }

    public void setTertiaryMode(Source mode) {
        Preconditions.checkNotNull(mode);
        if (mode == Source.NONE) {
            throw new IllegalArgumentException();
        }
        if (!mode.equals(tertiaryMode)) {
            tertiaryMode = mode;
            setDirty(true);
        }
    }

    public void setFirstValue(int value) {
        if (firstValue != value) {
            firstValue = value;
            setDirty(true);
        }
    }

    public void setSecondValue(int value) {
        if (secondValue != value) {
            secondValue = value;
            setDirty(true);
        }
    }

    public void setThirdValue(int value) {
        if (thirdValue != value) {
            thirdValue = value;
            setDirty(true);
        }
    }
    
    public void setFlagged(boolean flagged) {
        if (this.flagged != flagged) {
            this.flagged = flagged;
            setDirty(true);
        }
    }

    public void startHardware() {
        // The base-class refresh runs before resume.
        refresh11();
        resume();
    }

    public void stopHardware() {
    }

    public void applyRate(int time) {
    }
    
    public void applyState() {
        restart();
    }

    public void notifyActive(boolean active) {
    }
    
    /**
     * @return true if the state is dirty.
     */
    public boolean isDirtyState() {
        return dirty;
    }
    
    /**
     * Say the state is dirty.
     * @param dirty the state.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
    
    /**
     * @return true if the source is protected.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
