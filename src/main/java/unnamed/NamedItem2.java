package unnamed;

/**
 * A physical component of the terminal: the Slot a logical component is built over (its type,
 * name, location and event OID range), which can also describe itself. Ordered by location.
 */
public interface NamedItem2 extends Slot {
    void render(Descriptive box);
}
