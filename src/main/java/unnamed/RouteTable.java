/*
 * Table view of routes held as RouteData rows in entries and addressed by index. After every edit,
 * visibleEntries is rebuilt to contain only non-default rows whose addresses pass validation, and
 * stopWithState(true) is called. A single default route is kept apart as defaultEntry and appears
 * as an extra last row only while the table is enabled. When the gateway list changes, rows are
 * matched by interface name and given the new InterfaceType objects. entriesByKey only holds rows
 * between indexEntries and refreshEntries, and it is cleared on start and abort.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * List-view of routing data.
 */
public class RouteTable
	extends BaseView
	implements PortTableView, RouteSource, Configurable {

	private final List entries = new ArrayList();
	private final Map entriesByKey = new HashMap();
	private InterfaceSource gatewayList;
	private AddressSource resolver;
	private final List visibleEntries = new ArrayList();
	private RouteData defaultEntry;
	private boolean enabled;

	/**
	 * Constructs the route table.
	 * @param name
	 * @param gateways
	 * @param addresses
	 * @param namedSource
	 *
	 * @throws NullPointerException, if either gateways or addresses is <code>null</code>.
	 */
	public RouteTable(String name, InterfaceSource gateways, AddressSource addresses, NamedSource namedSource) {
		super(namedSource);
		Preconditions.requireNonNull(gateways, addresses);
		gatewayList = gateways;
		resolver = addresses;
		addDependency(gatewayList);
		addDependency(resolver);
		addChangeSource(gatewayList);
		addChangeSource(resolver);
		setEnabled3(false);
	}

	public void onStarted() {
		// Clearing the name index here keeps rows collected before a start or abort from being
		// matched in a later refreshEntries.
		entriesByKey.clear();
		super.onStarted();
	}

	public void onAborted() {
		entriesByKey.clear();
		super.onAborted();
	}

	public void setPrimaryValue(int virtualNetwork, IpAddress address) {
		Preconditions.requireNonNull(address);
		// Each value setter does nothing when the value is unchanged, so calling one with the same
		// value neither rebuilds the visible rows nor calls stopWithState.
		if (!getEntry(virtualNetwork).getDestination().equals(address)) {
			getEntry(virtualNetwork).setDestination(address);
			rebuildVisible();
			stopWithState(true);
		}
	}

	public void setSecondaryValue(int virtualNetwork, IpAddress primaryCircuit) {
		Preconditions.requireNonNull(primaryCircuit);
		if (!getEntry(virtualNetwork).getNetmask().equals(primaryCircuit)) {
			getEntry(virtualNetwork).setNetmask(primaryCircuit);
			rebuildVisible();
			stopWithState(true);
		}
	}

	public void setRow(int virtualNetwork, InterfaceType osState) {
		Preconditions.requireNonNull(osState);
		if (!getEntry(virtualNetwork).getIface().equals(osState)) {
			getEntry(virtualNetwork).setIface(osState);
			rebuildVisible();
			stopWithState(true);
		}
	}

	public void setValueAt(int virtualNetwork, IpAddress address) {
		Preconditions.requireNonNull(address);
		if (!getEntry(virtualNetwork).getGateway().equals(address)) {
			getEntry(virtualNetwork).setGateway(address);
			rebuildVisible();
			stopWithState(true);
		}
	}

	public IpAddress getPrimaryValue(int virtualNetwork) {
		return getEntry(virtualNetwork).getDestination();
	}

	public IpAddress getSecondaryValue(int virtualNetwork) {
		return getEntry(virtualNetwork).getNetmask();
	}

	public InterfaceType getRowEntry(int virtualNetwork) {
		return getEntry(virtualNetwork).getIface();
	}

	public IpAddress getValueAt(int virtualNetwork) {
		return getEntry(virtualNetwork).getGateway();
	}

	public RouteData getRowState(int virtualNetwork) {
		// remove from entries collection, not from visible entries
		RouteData data;
		data = new RouteData(getPrimaryValue(virtualNetwork), getSecondaryValue(virtualNetwork),
		    getRowEntry(virtualNetwork), getValueAt(virtualNetwork));
		entries.remove(virtualNetwork);
		// rebuild visible
		rebuildVisible();
		stopWithState(true);
		return data;
	}

	public int getRowCount() {
		// Appends a row bound to the PRIMARY interface and returns its index. For example, with 3
		// rows a fourth is added, getColumnCount gives 4 and 3 is returned.
		entries.add(new RouteData(gatewayList.getInterfaceFor(Instance.PRIMARY)));
		// rebuild visible
		rebuildVisible();
		stopWithState(true);
		return getColumnCount() - 1;
	}

	public void clear() {
		// Disables first, so the table is empty and the summary row is hidden before the lists are
		// emptied.
		setEnabled(false);
		defaultEntry = null;
		entries.clear();
		visibleEntries.clear();
	}

	public int getColumnCount() {
		return entries.size();
	}

	public int getVisibleCount() {
		// summary column
		return visibleEntries.size() + (hasDefaultEntry() ? 1 : 0);
	}

	private boolean hasDefaultEntry() {
		return isEnabled() && defaultEntry != null;
	}

	public boolean addRoute(IpAddress destination, IpAddress netmask,
	    Instance interfaceOSState, IpAddress address) {
		InterfaceType iface = gatewayList.getInterfaceFor(interfaceOSState);
		// Returns false without changing anything when no interface matches the requested
		// instance.
		if (iface == null) {
            return false;
        }
        RouteData data = new RouteData(destination, netmask, iface, address);
		// A default route enables the table and replaces the summary row. Any other route is
		// appended as a new row, and its four setters fill it in.
		if (data.isDefaultRoute()) {
			setEnabled(true);
			setDefaultEntry(data);
		} else {
			int row = getRowCount();
			setPrimaryValue(row, destination);
			setSecondaryValue(row, netmask);
			setRow(row, iface);
			setValueAt(row, address);
		}
		return true;
	}

	public RawRouteData getRoute(int visibleRow) {
		RouteData data = getVisibleEntry(visibleRow);
		return new RawRouteData(data.getDestination(), data.getNetmask(),
		    data.getIface().getInstance(), data.getGateway());
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean b) {
		if (enabled != b) {
			enabled = b;
			stopWithState(true);
		}
	}

	public RouteData getSummary() {
		return defaultEntry;
	}

	public void setProperty(InterfaceType iface, String value) {
		if (!hasProperty(iface, value)) {
            throw new IllegalArgumentException("Invalid gateway: "  + iface + " " + value);
        }
        RouteData data;
		if (iface.getInstance().supportsGateway()) {
			IpAddress address = IpAddress.parse(value);
			data = new RouteData(iface, address);
		} else {
			data = new RouteData(iface, IpAddress.parse("0.0.0.0"));
		}
		setDefaultEntry(data);
	}

	public boolean hasProperty(InterfaceType iface, String value) {
		// Interfaces without gateway support accept any string. For the others, a string that
		// fails to parse counts as invalid instead of throwing.
		if (!iface.getInstance().supportsGateway()) {
            return true;
        }
        try {
			return isGatewayValid(IpAddress.parse(value), iface);
		} catch (Exception e) {
			return false;
		}
	}

	private boolean isGatewayValid(IpAddress gw, InterfaceType iface) {
		return gw.isValidNextHop(resolver.getAddress(iface), resolver.getNetmask(iface), IpAddress.parse("0.0.0.0"));
	}

	private void setDefaultEntry(RouteData data) {
		// Storing an equal default route again does nothing, so there is no redundant
		// stopWithState call.
		if (!data.equals(defaultEntry)) {
			assert data.isDefaultRoute();
			assert true == enabled == true;
			defaultEntry = data;
			stopWithState(true);
		}
	}

	public InterfaceType[] getKeys() {
		return gatewayList.getInterfaces();
	}

	public Instance getRowKind(int visibleRow) {
		return getRowEntry(visibleRow).getInstance();
	}

	public void onSourceChanged(NamedValueEvent event) {
		if (event.getSource() == gatewayList) {
			// The rows are indexed by interface name first, and refreshEntries then swaps each
			// indexed row's interface for the new object of the same name.
			indexEntries();
			refreshEntries();
			stopWithState(true);
		} else if (event.getSource() == resolver) {
			// Address changes only call stopWithState(false), without rebuilding the visible rows.
			stopWithState(false);
		}
		super.onSourceChanged(event);
	}

	private void refreshEntries() {
		// Each match is removed from the index, so a name is rebound at most once per refresh;
		// rows with no matching interface stay in the map until the next start or abort.
		if (entriesByKey.size() > 0) {
			for (int i = 0; i < gatewayList.getInterfaces().length; i++) {
				InterfaceType input = gatewayList.getInterfaces()[i];
				if (entriesByKey.containsKey(input.getName())) {
					((RouteData) entriesByKey.get(input.getName())).setIface(input);
					entriesByKey.remove(input.getName());
				}
			}
		}
	}

	private void indexEntries() {
		RouteData data;
		for (Iterator i = entries.iterator(); i.hasNext();) {
			data = (RouteData) i.next();
			// Rows whose interface is unassigned are left out of the index, so a gateway refresh
			// does not rebind them.
			if (!data.getIface().isUnassigned()) {
				entriesByKey.put(data.getIface().getName(), data);
			}
		}
	}

	private RouteData getEntry(int virtualNetwork) {
		return (RouteData) entries.get(virtualNetwork);
	}

	private RouteData getVisibleEntry(int visibleRow) {
		// The index one past the last visible row gives the default route used for the summary
		// row. For example, with 2 visible rows, row 2 returns defaultEntry.
		return visibleRow == visibleEntries.size()
		       // return default entry for summary column
		       ? defaultEntry
		       // return normal row
		       : (RouteData) visibleEntries.get(visibleRow);
	}

	public IpAddress getHeaderValue(int virtualNetwork) {
		return resolver.getAddress(getRowEntry(virtualNetwork));
	}

	public IpAddress getFooterValue(int virtualNetwork) {
		return resolver.getNetmask(getRowEntry(virtualNetwork));
	}

	private void rebuildVisible() {
		visibleEntries.clear();
		RouteData data;
		for (int i = 0; i < entries.size(); i++) {
			data = getEntry(i);
			if (isVisibleEntry(data)) {
				visibleEntries.add(data);
			}
		}
	}

	private boolean isVisibleEntry(RouteData data) {
		// Default routes are never listed as ordinary rows because they are shown as the summary
		// row. PRIMARY rows must also have a gateway that is reachable from their interface, and
		// other rows only need a valid destination and a mask that suits it.
		if (data.isDefaultRoute()) {
			return false;
		} else if (data.getIface().getInstance().equals(Instance.PRIMARY)) {
			return data.getDestination().isValid()
			    && data.getNetmask().isValidMaskFor(data.getDestination())
			    && data.getGateway().isValidNextHop(
			      resolver.getAddress(data.getIface()), resolver.getNetmask(data.getIface()), data.getDestination());
		} else {
			return data.getDestination().isValid()
			    && data.getNetmask().isValidMaskFor(data.getDestination());
		}
	}

}
