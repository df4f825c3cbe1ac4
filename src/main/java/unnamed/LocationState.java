package unnamed;

/**
 * The state LocationStateMap keeps for one location: the item expected there (setSlot, from the
 * terminal's configuration), the item the radio reports there (updateSlot) and its ready flag.
 * Each setter returns whether the state changed. While the map is locked (the ODU is not taken as
 * always ready), a reported item is available only once its flag is set.
 */
class LocationState {

    private final LocationStateMap map;
    private NamedItem2 slot;
    private NamedItem2 endSlot;
    private boolean flag;

    LocationState(LocationStateMap map, Object unused) {
        this.map = map;
    }

    /**
     * The item expected at the location, or null.
     */
    NamedItem2 getSlot() {
        return slot;
    }

    boolean setSlot(NamedItem2 item) {
        if (Preconditions.equal(item, slot)) {
            return false;
        }
        slot = item;
        return true;
    }

    /**
     * The item shown for the location: the expected one, or the reported one where none is
     * expected.
     */
    NamedItem2 getStartSlot() {
        return slot != null ? slot : endSlot;
    }

    /**
     * The item the radio last reported at the location, or null.
     */
    NamedItem2 getEndSlot() {
        return endSlot;
    }

    boolean updateSlot(NamedItem2 item) {
        if (Preconditions.equal(item, endSlot)) {
            return false;
        }
        endSlot = item;
        return true;
    }

    /**
     * Takes the reported item as the expected one.
     */
    boolean refresh() {
        return setSlot(endSlot);
    }

    boolean setFlag(boolean value) {
        if (value == flag) {
            return false;
        }
        flag = value;
        return true;
    }

    /**
     * True when the reported item is the one expected (both may be none).
     */
    boolean isPresent() {
        return Preconditions.equal(slot, endSlot);
    }

    boolean isAvailable() {
        return endSlot != null && (flag || !LocationStateMap.isLocked(map));
    }
}
