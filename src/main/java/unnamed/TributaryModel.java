package unnamed;

/**
 * Which ports of each module are connected to the NCC (carry NMS), asked by the module's context
 * id. Ports are one-based.
 */
public interface TributaryModel extends ChangeSource, StateListener2 {

    boolean isConnected(String contextId, int port);

    void setConnected(String contextId, int port, boolean connected);

    /**
     * Returns the numbers of the connected ports.
     */
    int[] getConnectedPorts(String contextId);

    /**
     * The NCC port code (1 to 6) the port is connected to.
     */
    int getPortCode(String contextId, int port);
}
