package unnamed;

/**
 * Empty type, used only as the parameter type of the two-argument RouteTableCallbacks constructor.
 */
public class RouteTableAccessTag {}
