package unnamed;

/**
 * The ports of a linked module that are connected through the NCC, asked by the module's context
 * id.
 */
public interface PortSource extends ChangeSource, StateListener2 {

    /**
     * Returns the numbers of the connected ports.
     */
    int[] getPorts(String contextId);

    /**
     * Throws IllegalArgumentException for a port that is not connected.
     */
    String getPortLabel(String contextId, int port);

    /**
     * Throws IllegalArgumentException for a port that is not connected.
     */
    Instance getPortType(String contextId, int port);
}
