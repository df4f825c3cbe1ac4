package unnamed;

/**
  * Performs the work for the slot group.
  */
public class SlotGroup extends BaseView implements PriorityHolder {
    private Priority[] slots;
    private PriorityScheme model;

    /**
     * Creates a new state machine.
     * @param name the descriptive name of the instance
     * @param source the source for the settings
     */
    public SlotGroup(final String name, final NamedSource source) {
        super(source);
    }

    /**
     * The model must be set first. The length must equal the model's count, and the array itself
     * is kept, so later changes by the caller show through.
     */
    public void setPriorities(final Priority[] priorities) {
        if (priorities.length != model.getCount()) {
            throw new IllegalArgumentException();
        }
        this.slots = priorities;
    }

    /**
     * Resets every slot to the model's default.
     */
    public void reloadSlots() {
        // defaults must hold at least getCount() entries.
        Priority[] defaults = model.getDefaults();

        for (int i = 0; i < model.getCount(); i++) {
            setSlot(i, defaults[i]);
        }
    }

    /**
     * Sets the priority in one of the slots.
     * @param index the slot to set
     * @param priority the priority to assign
     * @throws IllegalArgumentException if <code>index</code> is not less than the model's count
     */
    public void setSlot(final int index, final Priority priority) {
        // Only the upper bound is checked here. A negative index reaches the array access below
        // and fails there.
        if (index >= model.getCount()) {
            throw new IllegalArgumentException();
        }

        // Comparison is by reference. Assigning the same instance again is a no-op and does not
        // call stopWithState.
        boolean dirty = slots[index] != priority;
        if (dirty) {
            slots[index] = priority;
            stopWithState(true);
        }
    }

    /**
     * Returns the priority in a single slot.
     * @param index the slot to query - must be within range
     * @return the priority assigned to <code>index</code>
     */
    public Priority getSlot(final int index) {
        if (index >= model.getCount()) {
            throw new IllegalArgumentException();
        }

        return slots[index];
    }

    /**
     * Returns the current settings for the slots.
     * @return the array holding the current configuration (not a copy)
     */
    public Priority[] getPriorities() {
        return slots;
    }

    /**
     * Sets the model that this machine is using.
     * @param model the slot model to use - cannot be <code>null</code>
     */
    public void setMode(final PriorityScheme model) {
        Preconditions.checkNotNull(model);

        this.model = model;
    }

    /**
     * Returns the model that this machine is using.
     * @return the model of the machine
     */
    public PriorityScheme getModel() {
        return model;
    }
}
