package unnamed;

/**
 * The state LocationStateMap keeps for one location: the item assigned to it (setSlot), the item
 * last reported for it (updateSlot), the item as of the last refresh, and a ready flag. Each setter
 * returns whether the state changed. While the map is locked (the ODU is not taken as always
 * ready), a location is available only once the flag is set.
 */
class LocationState {

    private final LocationStateMap map;
    private NamedItem2 slot;
    private NamedItem2 startSlot;
    private NamedItem2 endSlot;
    private boolean flag;

    LocationState(LocationStateMap map, Object unused) {
        this.map = map;
    }

    NamedItem2 getSlot() {
        return slot;
    }

    boolean setSlot(NamedItem2 item) {
        if (item == slot) {
            return false;
        }
        slot = item;
        return true;
    }

    /**
     * The reported item as of the last refresh.
     */
    NamedItem2 getStartSlot() {
        return startSlot;
    }

    /**
     * The item last reported.
     */
    NamedItem2 getEndSlot() {
        return endSlot;
    }

    boolean updateSlot(NamedItem2 item) {
        if (item == endSlot) {
            return false;
        }
        endSlot = item;
        return true;
    }

    /**
     * Takes the last reported item as the refreshed one.
     */
    boolean refresh() {
        if (startSlot == endSlot) {
            return false;
        }
        startSlot = endSlot;
        return true;
    }

    boolean setFlag(boolean value) {
        if (value == flag) {
            return false;
        }
        flag = value;
        return true;
    }

    boolean isPresent() {
        return endSlot != null;
    }

    boolean isAvailable() {
        return isPresent() && (flag || !LocationStateMap.isLocked(map));
    }
}
