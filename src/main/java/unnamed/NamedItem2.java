package unnamed;

/**
 * A physical component of the terminal: its type, name, location and details. Ordered by
 * location.
 */
public interface NamedItem2 extends Comparable {
    ComponentType2 getKey();

    String getName();

    PhysicalLocation getTemplate();

    ComponentDetails getHandle();

    boolean isValid();

    void render(Descriptive box);
}
