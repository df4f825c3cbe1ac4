package unnamed;

/**
 * A module that offers IP interfaces of its own, one per port. Indexes run from 0 to
 * getPortCount() - 1.
 */
public interface PortGroup {

    int getPortCount();

    /**
     * Returns which interface the port at the given index is.
     */
    Instance getInstance(int index);

    String getLabel(int index);
}
