package unnamed;

/**
 * Questions about the slot locations of a terminal.
 */
public final class Signals {

    private Signals() {
    }

    /**
     * True when the location is one of the terminal's locations (compared with equals).
     */
    public static boolean containsLocation(PhysicalLocation[] locations, Element2 location) {
        for (int i = 0; i < locations.length; i++) {
            if (locations[i].equals(location))
                return true;
        }
        return false;
    }

    /**
     * True when both locations belong to the same terminal, that is, both are among its locations.
     */
    public static boolean areConnected(PhysicalLocation[] locations, Element2 first,
            Element2 second) {
        return containsLocation(locations, first) && containsLocation(locations, second);
    }
}
