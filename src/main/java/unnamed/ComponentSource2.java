package unnamed;

/**
 * The physical components of the terminal, by location: the ones detected, the ones shown, their
 * alarm state, and subscriptions to their changes.
 */
public interface ComponentSource2 extends ChangeSource {
    /**
     * The detected components, sorted by location.
     */
    NamedItem2[] getActiveComponents();

    /**
     * The components shown, sorted by location.
     */
    NamedItem2[] getVisibleComponents();

    NamedItem2 getDisplayComponent(PhysicalLocation location);

    PhysicalLocation findComponentId(String name);

    AlarmStatus getComponentState(PhysicalLocation location);

    /**
     * True when the component reported at the location is available: present, and ready unless
     * the ODU is taken as always ready.
     */
    boolean isRegistered(PhysicalLocation location);

    SlotSource subscribe(SlotObserver observer);
}
