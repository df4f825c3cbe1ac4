package unnamed;

/**
 * Supplies the IP interfaces of the terminal that addresses and routes are set on. Users depend
 * on it and listen to it; it changes when modules and ports come and go.
 */
public interface InterfaceSource extends ChangeSource, StateListener2 {

    /**
     * Returns the interface of the given kind, or null when the terminal has none.
     */
    InterfaceType getInterfaceFor(Instance kind);

    /**
     * Returns the interfaces in their sorted order.
     */
    InterfaceType[] getInterfaces();
}
