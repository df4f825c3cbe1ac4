package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for reading static routes and writing the ones that differ from
 * the routes of the route source.
 */
public class StaticRouteController extends AbstractTerminalCommand {

    /**
     * Index fields shared by all four read requests, replaced before each read round.
     */
    private BitField routeTable;
    /**
     * Step counter of one sync. The first staleCount steps clear stale routes, the next
     * activeCount steps write active routes, and the step after that finishes.
     */
    private int routeIndex;
    private int activeCount;
    private int staleCount;

    /**
     * The routes read back from the device. This list is cleared when a sync
     * completes and refilled from the route source.
     */
    private final List configuredRoutes = new ArrayList();

    /**
     * Cached list of active routes as found in {@link #rebuildRouteLists()}.
     */
    private final ArrayList activeRoutes = new ArrayList();

    /**
     * Cached list of stale routes as found in {@link #rebuildRouteLists()}.
     */
    private final List staleRoutes = new ArrayList();

    private RouteSource routeSource = null;

    private boolean upgradeNotified = false;

    public StaticRouteController(String name, Context context, Binding config,
            RouteSource routeSource) {

        super(name, context, config);

        Preconditions.check(routeSource);
        this.routeSource = routeSource;

    }

    public void prepare(Transaction transaction) {

        // Emptied before a new read, so only rows from this read end up in configuredRoutes.
        configuredRoutes.clear();

        // Reload the routes from the source
        routeSource.clear();

        setStateCode(0);
        setData(new int[] { 33 });

        routeTable = new BitField(new AddressBytes(new byte[] { 0, 0, 0, 0 }),
                new AddressBytes(new byte[] { 0, 0, 0, 0 }), new RouteMetric(0),
                new AddressBytes(new byte[] { 0, 0, 0, 0 }));

        sendRouteRequests(transaction);
    }

    /**
     * Row layout: 0 destination, 1 mask, 2 interface code, 3 next hop.
     */
    public void onValues(Object[] row) {

        // Rows whose interface code parses in neither the current nor the legacy format are
        // dropped here and never reach configuredRoutes.
        if (!isValidInterface((IntegerObject) row[2])) {
            return; // Row is invalid and shouldn't be used.
        }

        onPrepared(row);

    }

    /**
     * Valid if the code parses in the current format or, failing that, in the legacy format.
     */
    private boolean isValidInterface(IntegerObject ifaceObj) {

        boolean valid = true;

        try {

            Instance.fromValue(ifaceObj.getValue());

        }
        catch (IllegalArgumentException iae) {
            // Check whether the value uses the legacy interface format.
            try {
                Instance.parseValue(ifaceObj.getValue());
            }
            catch (IllegalArgumentException iae2) {
                valid = false;
            }
        }

        return valid;

    }

    public void onReceive(Transaction transaction) {

        setStateCode(2);
        setData(new int[] {});

        routeTable = new BitField(new AddressBytes(), new AddressBytes(),
                new RouteMetric(), new AddressBytes());

        sendRouteRequests(transaction);

    }

    public void onRead(Transaction transaction) {

        routeTable = new BitField(new AddressBytes(), new AddressBytes(),
                new RouteMetric(), new AddressBytes());

        sendRouteRequests(transaction);
    }

    /**
     * Queues four reads, all indexed by the current routeTable.
     */
    private void sendRouteRequests(Transaction transaction) {
        transaction.add(new OctetString(getReadKey(), 404, routeTable));
        transaction.add(new OctetString(getReadKey(), 405, routeTable));
        transaction.add(new IntegerObject(getReadKey(), 408, routeTable));
        transaction.add(new OctetString(getReadKey(), 407, routeTable));
    }

    /**
     * Both counts are taken once here and stay fixed for the whole sync. Example: 2 stale and 3
     * active routes give steps 0-1 clearing, 2-4 writing, and step 5 finishing.
     */
    public void onSend(Transaction transaction) {
        routeIndex = 0;

        rebuildRouteLists();
        activeCount = getActiveCount();
        staleCount = getStaleCount();

        sendNextRoute(transaction);
    }

    public void onWrite(Transaction transaction) {
        // Each call advances one step and queues at most one message.
        routeIndex++;
        sendNextRoute(transaction);
    }

    private void sendNextRoute(Transaction transaction) {
        final IntegerObject syncMessage;

        if (routeIndex < staleCount) {
            final RawRouteData route = getStaleRoute(routeIndex);

            final BitField routeFields = new BitField(
                    new AddressBytes(route.getSourceA().getBytes()),
                    new AddressBytes(route.getSourceB().getBytes()),
                    new RouteMetric(0), new AddressBytes(route.getBackup()
                            .getBytes()));

            final IntegerObject clearRouteField = new IntegerObject(
                    getWriteKey(), 419, routeFields);

            // Stale routes are cleared by writing a fixed code to field 419 instead of a channel.
            clearRouteField.setValue(6);

            // Return the modified field
            syncMessage = clearRouteField;

        }
        else if (routeIndex >= (staleCount + activeCount)) {
            // Done
            collectRoutes();
            // After collectRoutes, every in-use source route counts as configured, so the next
            // rebuild finds no active routes until the source changes.
            finish();
            return;
        }
        else {
            final RawRouteData route = getActiveRoute(routeIndex - staleCount);

            final BitField routeFields = new BitField(
                    new AddressBytes(route.getSourceA().getBytes()),
                    new AddressBytes(route.getSourceB().getBytes()),
                    new RouteMetric(0), new AddressBytes(route.getBackup()
                            .getBytes()));

            // Return the modified field
            IntegerObject routeField = new IntegerObject(getWriteKey(),
                    408, routeFields);

            // Active routes come from routesInUse, which excludes Instance.NONE, so the channel
            // always has a code.
            assert route.getChannel() != Instance.NONE;

            routeField.setValue(route.getChannel().getCode());
            syncMessage = routeField;
        }

        transaction.add(syncMessage);

    }

    private void collectRoutes() {

        configuredRoutes.clear();

        for (int i = 0; i < routeSource.getVisibleCount(); i++) {
            RawRouteData route = getConfiguredRoute(i);
            configuredRoutes.add(route);
        }

    }

    private RawRouteData getConfiguredRoute(int index) {
        return routeSource.getRoute(index);
    }

    public void onPrepared(Object[] row) {

        // prepare's read of row 0.0.0.0, 0.0.0.0, 0, 0.0.0.0 finds no route (33) where the
        // terminal holds none there; the walk reads every route.
        if (((ProtocolObject) row[0]).getStatus() == 33) {
            return;
        }

        int routeNumber = 0;
        Instance routeInterface;
        Instance legacyInterface = null;

        // Get the dest field and try to convert it to an address.
        OctetString dest = (OctetString) row[0];
        IpAddress address;
        try {
            address = IpAddress.parse(dest.getOctets());
        }
        catch (Exception ipAddrExc) {
            address = IpAddress.of("0.0.0.0");

            logChange("Static Route " + routeNumber + " IP Address", "Unknown ("
                    + dest.toString() + ")", address.toString());
        }

        // Mask field
        OctetString subnet = (OctetString) row[1];
        IpAddress mask;
        try {
            mask = new IpAddress(subnet.getOctets());
        }
        catch (Exception ipAddrExc) {
            mask = new IpAddress("255.255.255.255");

            logChange("Static Route " + routeNumber + " Subnet Mask", "Unknown ("
                    + subnet.toString() + ")", mask.toString());
        }

        // Interface field
        IntegerObject iface = (IntegerObject) row[2];
        try {
            routeInterface = Instance.fromValue(iface.getValue());
        }
        catch (IllegalArgumentException iae) {
            // Try to parse the interface in the legacy format and upgrade
            legacyInterface = Instance.NONE;
            routeInterface = parseLegacyInterface(iface);
            if (routeInterface != null) {
                // The upgrade message is logged at most once per controller.
                if (!upgradeNotified) {
                    addMessage("Static routes upgraded to latest format");
                    upgradeNotified = true;
                }

            }
            else {
                // An interface unparseable in both formats becomes INVALID. Rows that come through
                // onValues never get here, because they were already filtered.
                routeInterface = Instance.INVALID;
                legacyInterface = null;

                logChange("Static Route " + routeNumber + " Interface",
                        "Unknown (" + iface + ")", routeInterface.toString());

            }
        }

        // Next hop field
        OctetString nextHop = (OctetString) row[3];
        IpAddress gateway;
        try {
            gateway = IpAddress.parse(nextHop.getOctets());
        }
        catch (Exception ipAddrExc) {
            gateway = IpAddress.of("0.0.0.0");

            logChange("Static Route " + routeNumber + " Next Hop", "Unknown ("
                    + nextHop.toString() + ")", gateway.toString());
        }

        RawRouteData route = new RawRouteData(address, mask, routeInterface,
                gateway);

        if (legacyInterface != null) {
            RawRouteData legacyRoute = new RawRouteData(address, mask,
                    legacyInterface, gateway);
            // Keep the legacy route version
            configuredRoutes.add(legacyRoute);
        }
        else {
            // Default to the new format
            configuredRoutes.add(route);
        }

        // An invalid route is only logged; it has already been added to configuredRoutes above.
        if (!routeSource.addRoute(address, mask, routeInterface, gateway)) {

            addMessage("Static Route " + routeNumber
                    + " has an invalid interface (" + routeInterface
                    + ") and is being ignored.");

        }

    }

    /**
     * Returns null instead of throwing when the code is not in the legacy format either.
     */
    private Instance parseLegacyInterface(IntegerObject ifaceCode) {
        try {
            return Instance.parseValue(ifaceCode.getValue());
        }
        catch (Exception exc) {
            return null;
        }
    }

    public void onRoutesChanged() {

    }

    /**
     * Returns the number of cached routes that should be cleared.
     * 
     * @see #rebuildRouteLists()
     */
    public int getStaleCount() {
        // Make sure the list is rebuilt first
        rebuildRouteLists();
        // Every getter rebuilds first, so counts and entries always reflect the source and
        // configuredRoutes at the moment of the call.
        return staleRoutes.size();
    }

    public RawRouteData getStaleRoute(int index) {
        rebuildRouteLists();
        // An index at or past the count throws IllegalArgumentException. A negative index reaches
        // List.get and throws IndexOutOfBoundsException.
        if (index >= getStaleCount()) {
            throw new IllegalArgumentException();
        }

        return (RawRouteData) staleRoutes.get(index);
    }

    /**
     * Returns the number of cached routes that should be (re)added.
     * 
     * @see #rebuildRouteLists()
     */
    public int getActiveCount() {
        // Make sure the list is rebuilt first
        rebuildRouteLists();
        return activeRoutes.size();
    }

    public RawRouteData getActiveRoute(int index) {
        rebuildRouteLists();
        if (index >= getActiveCount()) {
            throw new IllegalArgumentException();
        }

        return (RawRouteData) activeRoutes.get(index);
    }

    /**
     * Rebuilds the internal route lists. The active routes are those of the
     * route source that have an interface and are not yet configured; the
     * stale routes are the configured ones that are no longer in use.
     */
    private synchronized void rebuildRouteLists() {

        List routesInUse = new ArrayList();

        int numberOfRoutes = routeSource.getVisibleCount();

        for (int i = 0; i < numberOfRoutes; i++) {
            RawRouteData route = getConfiguredRoute(i);

            // If the route is associated with an interface, then keep it.
            if (route.getChannel() != Instance.NONE) {
                routesInUse.add(route);
            }

        }

        // The active routes are those that are in use but not configured
        activeRoutes.clear();
        activeRoutes.addAll(routesInUse);
        activeRoutes.removeAll(configuredRoutes);

        staleRoutes.clear();
        staleRoutes.addAll(configuredRoutes);
        staleRoutes.removeAll(routesInUse);

    }

}
