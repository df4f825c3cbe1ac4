package unnamed;

/**
 * The function (data or NMS) of each port of a module, asked by the module's context id. Ports
 * are zero-based.
 */
public interface PortStateProvider extends ChangeSource, StateListener2 {

    /**
     * The functions a port can be given.
     */
    DataSource[] getStates();

    DataSource getState(String contextId, int port);

    void setState(String contextId, int port, DataSource state);
}
