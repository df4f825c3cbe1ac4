package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the address, netmask, active state, mode and flag of each addressed
 * interface.
 */
public class AddressedInterfaceManager extends BaseView
        implements AddressSource, ControlPanelModel {

    /** Entries of the current interfaces, keyed by InterfaceType. */
    private Map interfaceEntries = new HashMap();

    /**
     * Entries of removed interfaces, keyed by interface number, reused when
     * an interface with the same number appears again.
     *
     * @see #createEntry
     */
    private Map savedDefaults = new HashMap();

    /** Supplies the interface types of the node. */
    private InterfaceSource interfaceSource;

    /** Used for the INTERNAL interface while its own address is unset. */
    private static final IpAddress defaultGatewayAddress;

    static {
        // A fixed address that defaultAddressFor returns for the INTERNAL interface when its own
        // address is null or 0.0.0.0.
        defaultGatewayAddress = IpAddress.of("192.168.255.225");
    }

    /**
     * Null until setSelection is first called; getSelection hands it out only while isActive()
     * holds.
     */
    private OspfArea defaultGateway;

    /**
     * Set only through setActive(boolean); isActive() also needs at least one active interface.
     */
    private boolean enabled6;

    public AddressedInterfaceManager(String name, InterfaceSource source,
                                 NamedSource context)
    {
        super(context);

        Preconditions.checkNotNull(source);
        interfaceSource = source;

        addDependency(interfaceSource);
        addChangeSource(interfaceSource);

        setEnabled3(false);
    }

    public IpAddress getAddress(InterfaceType ifType) {
        return getEntry(ifType).getAddress();
    }

    public IpAddress getNetmask(InterfaceType ifType) {
        return getEntry(ifType).getNetmask();
    }

    public boolean isActive(InterfaceType ifType) {
        return getEntry(ifType).isActive();
    }

    public InterfaceMode getMode(InterfaceType ifType) {
        return getEntry(ifType).getMode();
    }

    public InterfaceFlag getFlag(InterfaceType ifType) {
        return getEntry(ifType).getFlag();
    }

    /**
     * Returns the stored OspfArea while an interface is active and this
     * view is active, otherwise a new OspfArea.
     */
    public OspfArea getSelection() {
        // When inactive, a new OspfArea is returned each call, so callers never get the stored
        // one.
        if (hasActiveInterface() && isActive()) {
            return defaultGateway;
        }
        return new OspfArea();
    }

    public void setSelection(OspfArea selection) {
        // The null check covers the first call; a null selection while still unset counts as a
        // change and sets the state again.
        if (defaultGateway == null || !defaultGateway.equals(selection)) {
            defaultGateway = selection;
            stopWithState(true);
        }
    }

    /**
     * Active only while the flag is set and at least one interface is active.
     */
    public boolean isActive() {
        return enabled6 && hasActiveInterface();
    }

    public void setAddress(InterfaceType ifType, IpAddress ad) {
        // Every setter compares first, so stopWithState(true) runs only on a real change. getEntry
        // throws IllegalArgumentException for a type with no entry.
        if (!Preconditions.equal(getEntry(ifType).getAddress(), ad)) {
            getEntry(ifType).setAddress(ad);
            stopWithState(true);
        }
    }

    public void setNetmask(InterfaceType ifType, IpAddress netmask) {
        if (!getEntry(ifType).getNetmask().equals(netmask)) {
            getEntry(ifType).setNetmask(netmask);
            stopWithState(true);
        }
    }

    public void setActive(InterfaceType ifType, boolean enabled) {
        if (getEntry(ifType).isActive() != enabled) {
            getEntry(ifType).setActive(enabled);
            stopWithState(true);
        }
    }

    public void setMode(InterfaceType ifType, InterfaceMode mode) {
        if (getEntry(ifType).getMode().equals(mode) == false) {
            getEntry(ifType).setMode(mode);
            stopWithState(true);
        }
    }

    /**
     * Only the flag of the PRIMARY interface can be changed.
     */
    public void setFlag(InterfaceType ifType, InterfaceFlag f) {
        // A change for any non-PRIMARY interface is ignored without an error.
        if ((!getEntry(ifType).getFlag().equals(f)) &&
             (ifType.getInstance().equals(Instance.PRIMARY))) {
            getEntry(ifType).setFlag(f);
            stopWithState(true);
        }
    }

    /**
     * Returns true when every interface other than PRIMARY has the DEFAULT
     * flag.
     */
    public boolean allInterfacesDefault() {
        InterfaceType[] typeArray = getEntries();
        boolean b = true;

        for (int i = 0; i < typeArray.length; i++) {
            // PRIMARY is skipped whatever its flag; with no entries the result is true.
            if (!(typeArray[i].getInstance().equals(Instance.PRIMARY) ||
                    getFlag(typeArray[i]).equals(InterfaceFlag.DEFAULT))) {
                b = false;
                break;
            }
        }

        return b;

    }

    /**
     * Returns the interface whose address, or default address, equals the
     * given one, or null.
     */
    public synchronized InterfaceType findInterfaceByAddress(IpAddress address) {
        Preconditions.checkNotNull(address);

        for (Iterator i = interfaceEntries.keySet().iterator(); i.hasNext(); ) {
            InterfaceType ifType = (InterfaceType) i.next();
            if (addressMatches(address, ifType)) {
                return ifType;
            }
        }

        return null;
    }

    /**
     * Returns the address of the given InterfaceType, or its default address
     * if one applies.  Throws IllegalArgumentException if the interface is
     * not addressed or has no address.
     */
    public IpAddress getEffectiveAddress(InterfaceType ifType) {
        Preconditions.checkNotNull(ifType);
        IpAddress result = getAddress(ifType);
        result = applyAddressDefault(ifType, result);

        // Reached only when the stored address is null.
        if (result == null) {
            throw new IllegalArgumentException();
        }

        return result;
    }

    /**
     * True when all interfaces share one active state and the INTERNAL
     * interface is inactive.
     */
    public boolean isAddressingComplete() {
        // Interfaces missing from the entries are skipped; the INTERNAL interface must exist or
        // requireInterface throws IllegalArgumentException.
        boolean interfacesComplete = isDefaultsAll(true) || isDefaultsAll(false);

        return interfacesComplete && !isActive(requireInterface(Instance.MAINT_PORT));
    }

    public InterfaceType requireInterface(Instance routeInterface) {
        InterfaceType type = findInterface(routeInterface);

        if (type == null) {
            throw new IllegalArgumentException(
                      "Interface type " + routeInterface + " is unknown!"
            );
        }
        return type;
    }

    /**
     * @return the InterfaceType with the specified interface or null if
     *         no InterfaceType exists that uses the specified interface.
     */
    private synchronized InterfaceType findInterface(Instance routeInterface) {
        for (Iterator i = interfaceEntries.keySet().iterator(); i.hasNext(); ) {
            InterfaceType type = (InterfaceType)i.next();
            // Identity comparison; with several matches the first in HashMap order wins.
            if (type.getInstance() == routeInterface) {
                return type;
            }
        }

        return null;
    }

    /**
     * Returns the active state of the PRIMARY interface.
     *
     * @throws IllegalStateException if addressing is not complete
     */
    public boolean isPrimaryActive() {

        if (!isAddressingComplete()) {
            throw new IllegalStateException();
        }

        return isActive(requireInterface(Instance.PRIMARY));
    }

    /**
     * Sets every interface to the given active state, then deactivates the
     * INTERNAL interface.
     */
    public void setAllActive(boolean active) {
        // The order matters: INTERNAL is switched off after all the others, so it ends inactive
        // even when active is true.
        applyActive(active);
        applyNodeActive(false);
    }

    /**
     * True when all interfaces share one of the default modes and the
     * INTERNAL interface is in DEFAULT mode.
     */
    public boolean isModeConsistent() {
        // The three modes are the ones returned by defaultModes().
        boolean similar =
               (allModesEqual(InterfaceMode.DEFAULT)) ||
               (allModesEqual(InterfaceMode.SECONDARY)) ||
               (allModesEqual(InterfaceMode.TERTIARY));

        return similar &&
               getMode(requireInterface(Instance.MAINT_PORT)) ==
               InterfaceMode.DEFAULT;

    }

    /**
     * Returns the mode of the PRIMARY interface.
     *
     * @throws IllegalStateException if the modes are not consistent
     */
    public InterfaceMode getPrimaryMode() {
        if (!isModeConsistent()) {
            throw new IllegalStateException();
        }

        return getMode(requireInterface(Instance.PRIMARY));
    }

    /**
     * Sets the mode for all interfaces, then puts the INTERNAL interface back
     * to DEFAULT mode.
     */
    public void setAllModes(InterfaceMode mode) {
        applyMode(mode);
        // Runs after applyMode so that INTERNAL ends in DEFAULT whatever mode was applied.
        setMode(requireInterface(Instance.MAINT_PORT), InterfaceMode.DEFAULT);
    }

    /**
     * Absent interfaces are skipped, so with none present the result is true.
     */
    private boolean isDefaultsAll(boolean state) {
        Instance[] members = Instance.all();

        for (int i = 0; i < members.length; i++) {
            InterfaceType temp = findInterface(members[i]);
            // The INTERNAL interface is left out: setAllActive always ends with it inactive.
            if ((temp != null) && (temp.getInstance() != Instance.MAINT_PORT) &&
                (isActive(temp) != state)) {
                return false;
            }
        }

        return true;
    }

    private void applyActive(boolean state) {
        Instance[] members = Instance.all();

        for (int i = 0; i < members.length; i++) {
            InterfaceType temp = findInterface(members[i]);

            if (temp != null) {
                setActive(temp, state);
            }
        }
    }

    private void applyNodeActive(boolean state) {
        setActive(requireInterface(Instance.MAINT_PORT), state);
    }

    private void applyMode(InterfaceMode mode) {
        Instance[] members = Instance.all();

        for (int i = 0; i < members.length; i++) {
            InterfaceType temp = findInterface(members[i]);

            if (temp != null) {
                setMode(temp, mode);
            }
        }
    }

    private boolean allModesEqual(InterfaceMode mode) {
        Instance[] members = Instance.all();

        for (int i = 0; i < members.length; i++) {
            InterfaceType temp = findInterface(members[i]);

            // Compares modes by identity, not equals.
            // The INTERNAL interface is left out: setAllModes always puts it back to DEFAULT.
            if ((temp != null) && (temp.getInstance() != Instance.MAINT_PORT) &&
                (getMode(temp) != mode)) {
                return false;
            }
        }

        return true;
    }

    private IpAddress applyAddressDefault(InterfaceType ifType, IpAddress address) {
        // A null address stays null here, which getEffectiveAddress turns into an
        // IllegalArgumentException.
        if (address == null) {
            return null;
        }

        IpAddress defaultAddress = defaultAddressFor(ifType, address);
        return (defaultAddress == null) ? address : defaultAddress;
    }

    /**
     * Returns true if <code>address</code> matches the address registered for
     * <code>ifType</code> or its default address.
     */
    private boolean addressMatches(IpAddress address, InterfaceType ifType) {
        IpAddress registeredAddress = getAddress(ifType);

        // registeredAddress may be null for INTERNAL; the default address then still matches.
        return address.equals(registeredAddress) ||
               address.equals(defaultAddressFor(ifType, registeredAddress));
    }

    /**
     * Stores the given entry.  Returns <code>null</code> on success, or a
     * message when the interface is not present.
     */
    public String formatValue(InterfaceDefaults entry) {
        // The type comes from the interface source, not from the current entries, so an entry can
        // be added for a type not yet addressed. Any existing entry for that type is replaced.
        Preconditions.checkNotNull(entry);

        Instance r = entry.getRouteInterface();
        InterfaceType ifType = interfaceSource.getInterfaceFor(r);
        if (ifType == null) {
            return describeProblem(entry);
        }

        AddressEntry entry2 = new AddressEntry(
                ifType, entry.getAddress(), entry.getNetmask(),
                entry.isActive(), entry.getMode(), entry.getFlag()
        );
        // Only the map update is locked; the entry is built outside the lock.
        synchronized (this) {
            interfaceEntries.put(entry2.getInterfaceType(), entry2);
        }
        return null;
    }

    private String describeProblem(InterfaceDefaults entry) {
        // Without a PRIMARY interface every entry is reported, before the helpers below call
        // requireInterface(PRIMARY).
        if (findInterface(Instance.PRIMARY) == null) {
            return defaultsMessage(entry);
        } else if (isZeroAddress(entry) && !isDefaultNetmask(entry) &&
                        !isDefaultGateway(entry)) {
            // an empty entry with the PRIMARY interface's settings needs no message
            return null;
        } else {
            return unknownMessage(entry);
        }
    }

    /**
     * True when the entry's mode differs from the PRIMARY mode.
     */
    private boolean isDefaultGateway(InterfaceDefaults entry) {
        return (!(entry.getMode().equals(getPrimaryModeValue())));
    }

    /**
     * True when the entry's active state differs from the PRIMARY active state.
     */
    private boolean isDefaultNetmask(InterfaceDefaults entry) {
        return (!(entry.isActive()) == isPrimaryActiveValue());
    }

    private String defaultsMessage(InterfaceDefaults entry) {
        return "Interface " + entry.getRouteInterface() + " defaults incorrect";
    }

    private String unknownMessage(InterfaceDefaults entry) {
        return "Interface " + entry.getRouteInterface() + " unknown; set to defaults";
    }

    private boolean isZeroAddress(InterfaceDefaults entry) {
        return entry.getAddress().equals(IpAddress.of("0.0.0.0"));
    }

    public synchronized void clearEntries() {
        // savedDefaults is kept, and every getter throws IllegalArgumentException until the
        // entries are rebuilt.
        interfaceEntries.clear();
    }

    public void onSourceChanged(NamedValueEvent event) {
        // Rebuilds the entries before setting the state, so the change is reported against the new
        // entries. Before the table is read there are none; the read rebuilds them (onRunning).
        if (isReady())
            rebuildEntries();
        stopWithState(true);
    }

    public void onRunning() {
        super.onRunning();
        rebuildEntries();
    }

    public void onAborted() {
        // Without saved entries, returning interfaces start from the PRIMARY settings again.
        savedDefaults.clear();
        super.onAborted();
    }

    /**
     * Drops the entries of interfaces that are no longer present, saving them
     * by interface number, and adds entries for new interfaces.
     */
    private synchronized void rebuildEntries() {
        // Removal goes through the iterator to avoid ConcurrentModificationException. The entry
        // must be saved before i.remove(), as getEntry throws once the key is gone.
        for (Iterator i = interfaceEntries.keySet().iterator(); i.hasNext(); ) {
            InterfaceType temp = (InterfaceType) i.next();
            if (!temp.isPresent()) {
                savedDefaults.put(temp.getNumber(), getEntry(temp));
                i.remove();
            }
        }

        // Only types with no entry get a new one; existing entries keep their settings.
        InterfaceType[] ifTypes = interfaceSource.getInterfaces();
        for (int i = 0; i < ifTypes.length; i++) {
            InterfaceType temp = (InterfaceType) ifTypes[i];
            if (!interfaceEntries.containsKey(temp)) {
                // create from default save list, or use global default
                AddressEntry newInterface = createEntry(temp);
                interfaceEntries.put(temp, newInterface);
            }
        }
    }

    private AddressEntry createEntry(InterfaceType temp) {
        AddressEntry newInterface;

        // The saved entry object itself is reused and only moved to the new type; it stays in
        // savedDefaults.
        if (savedDefaults.containsKey(temp.getNumber())) {
            newInterface = (AddressEntry) savedDefaults.get(temp.getNumber());
            newInterface.setInterfaceType(temp);
        }
        else {
            // A new entry copies the PRIMARY state, so a PRIMARY entry must already be in the map
            // or requireInterface throws IllegalArgumentException.
            newInterface = new AddressEntry(
                    temp, IpAddress.of("0.0.0.0"), IpAddress.of("255.255.255.255"),
                    isPrimaryActiveValue(), getPrimaryModeValue(),
                    getPrimaryFlag()
            );
        }
        return newInterface;
    }

    private InterfaceFlag getPrimaryFlag() {
        return getFlag((requireInterface(Instance.PRIMARY)));
    }

    private InterfaceMode getPrimaryModeValue() {
        return getMode(requireInterface(Instance.PRIMARY));
    }

    private boolean isPrimaryActiveValue() {
        return isActive(requireInterface(Instance.PRIMARY));
    }

    public static InterfaceMode[] defaultModes() {
        return new InterfaceMode[] {
            InterfaceMode.DEFAULT,
            InterfaceMode.SECONDARY,
            InterfaceMode.TERTIARY
        };
    }

    public InterfaceDefaults[] getItems() {
        // one InterfaceDefaults per interface number 1 through 18
        final int START = 1;
        final int END = 19;

        List items = new ArrayList();

        // Every number yields an item, whether addressed or not; END is exclusive, so there are
        // 18.
        for (int i = START; i < END; i++) {
            items.add(buildDefault(Instance.byIndex(i)));
        }

        return (InterfaceDefaults[]) items.toArray(new InterfaceDefaults[items.size()]);
    }

    private InterfaceDefaults buildDefault(Instance temp) {
        InterfaceType type = findInterface(temp);

        if (type == null) {
            // Same values as a new entry in createEntry, so a PRIMARY entry is required here too.
            return new InterfaceDefaults(
                           temp, IpAddress.of("0.0.0.0"),
                           IpAddress.of("255.255.255.255"), isPrimaryActiveValue(),
                           getPrimaryModeValue(), getPrimaryFlag()
            );
        }
        return new InterfaceDefaults(
                       temp, getAddress(type), getNetmask(type),
                       isActive(type), getMode(type), getFlag(type)
        );
    }

    /**
     * Returns the built-in address for the INTERNAL interface when its
     * address is unset or 0.0.0.0, otherwise null.
     */
    private IpAddress defaultAddressFor(InterfaceType ifType, IpAddress address) {
        // Checked only when assertions are enabled.
        assert ifType != null;

        IpAddress result = null;

        // No other interface has a default address.
        if (ifType.getInstance() == Instance.MAINT_PORT) {
            if ((address == null) ||
                address.equals(IpAddress.of("0.0.0.0")))
            {
                result = defaultGatewayAddress;
            }
        }
        return result;
    }

    /**
     * Returns the entry of the given InterfaceType.
     *
     * @throws IllegalArgumentException if the interface is not addressed
     */
    private synchronized AddressEntry getEntry(InterfaceType iftype) {
        Preconditions.checkNotNull(iftype);

        if (!interfaceEntries.containsKey(iftype)) {
            throw new IllegalArgumentException(
                    "InterfaceType " + iftype + " is not addressed.  " +
                    "Addressed interfaces are: " +
                    interfaceEntries.keySet()
            );
        }

        return (AddressEntry) interfaceEntries.get(iftype);
    }

    public void setActive(boolean s) {
        if (this.enabled6 != s) {
            this.enabled6 = s;
            stopWithState(true);
        }
    }

    /**
     * True if at least one interface is active.
     */
    public boolean hasActiveInterface() {
        // Stops at the first active interface; with no entries the result is false.
        InterfaceType[] members = this.getEntries();
        for (int i = 0; i < members.length; i++) {
            if (isActive(members[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the addressed interface types in sorted order.
     */
    public synchronized InterfaceType[] getEntries() {
        // The keys are copied under the lock so callers can use the array without holding it.
        List temp = new ArrayList(interfaceEntries.keySet());
        // InterfaceType must be Comparable, or Collections.sort throws ClassCastException.
        Collections.sort(temp);
        return (InterfaceType[]) temp.toArray(new InterfaceType[0]);
    }
}
