package unnamed;

/**
 * How an interface of a port linked through the NCC is kept: by its name, so a port that moves to
 * another NCC port stays the same interface.
 */
public class LinkedPortDetails extends StandardPortDetails {

    public Object getKey(InterfaceEntry entry) {
        return entry.getName();
    }
}
