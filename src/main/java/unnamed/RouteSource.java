package unnamed;

/**
 * The static routes as StaticRouteController reads them into and writes them from.
 */
public interface RouteSource {

    /**
     * Drops every route, before the routes are read again.
     */
    void clear();

    /**
     * The number of routes that are written to the terminal, the default route included.
     */
    int getVisibleCount();

    RawRouteData getRoute(int visibleRow);

    /**
     * Adds a route read from the terminal; false when its interface does not exist.
     */
    boolean addRoute(IpAddress destination, IpAddress netmask, Instance routeInterface, IpAddress gateway);
}
