package unnamed;

/**
 * One property an AbstractTerminalView reads from the terminal: it adds its objects to each
 * request and takes its value from the response.
 */
public interface HandlerType {

    /**
     * Adds this property's objects, addressed to the given context, to the request.
     */
    void addRequests(Transaction request, PortContext context);

    /**
     * Takes this property's value from the response objects, finding its objects by id.
     *
     * @return true when the value changed
     */
    boolean update(Object[] values);
}
