/*
 * Presents a primary unit and an optional secondary unit as one link, serving as panel, interface
 * config, circuit end point and reporter at once. The constructor builds a processor keyed by a
 * placeholder and resolves the route registry, reporter, route resolver and label store through
 * it. setPrimary, and later setSecondary, each replace that processor with one keyed by the
 * primary's element or the protection key, and register providers and a refresh listener on it
 * again. Most queries merge the two units; getInfoSource picks which one supplies level and port
 * counts. setPrimary must come first, since many methods use primary without a null check and
 * setSecondary registers it as the PRIMARY provider.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

public abstract class AbstractLink extends BasePanel implements InterfaceConfig, ConnectionNode, Reporter {

	// required
	private final String name;
	/**
	 * context, resources and settings are kept so each replacement processor in setPrimary and
	 * setSecondary is built from the same three.
	 */
	private final Context context;
	private final ModelFactory resources;
	private final Session settings;

	// created
	private Item primary = null;
	/**
	 * Null until setSecondary; hasSecondary and every merging method test this field.
	 */
	private Item secondary = null;
	/**
	 * Replaced by setPrimary and setSecondary. getElement, resolve, instancesOfKind, reset and
	 * validate all go to whichever processor is current.
	 */
	private DelegatingProcessor manager;

	// constructed
	private RouteSet registry;
	/**
	 * The protection key given to setSecondary; once set, it is the current processor's element.
	 */
	private Element2 linkType = null;

	private static final StringParam unknownParam = new StringParam("unknown");
	private final Reporter reporter;
	private RouteResolver rules;
	/**
	 * Set by addChild and returned by getParent2; getParent returns the link itself.
	 */
	private TreeNode2 parent;

	// ========================================================================
	public AbstractLink(final String name, final Context context,
			final ModelFactory resources, final Session settings) {
		super(new NamedStore(name));
		// name is not checked here; only the three collaborators must be non-null.
		Preconditions.requireNonNull(context, resources, settings);
		this.name = name;
		this.context = context;
		this.resources = resources;
		this.settings = settings;

		// The processor must exist before the resolve calls below, which assert it is
		// non-null. It starts keyed by unknownParam until setPrimary or setSecondary replaces it.
		this.manager = new DelegatingProcessor(this, this.context,
				this.resources, unknownParam, this.settings);

		// Registered before the resolve calls below, one of which looks up under the OWNER
		// binding.
		this.manager.registerProvider(BindingTypes.OWNER, this);
		manager.addLifecycleListener(new LifecycleListener2() {
			public void onEvent() {
				refresh();
			}
		});

		this.registry = (RouteSet) resolve(CertificateKeys.SINK,
				BindingTypes.PARENT, true);

		this.reporter = (Reporter) resolve(CertificateKeys.EP,
				BindingTypes.OWNER, true);

		this.rules = (RouteResolver) resolve(CertificateKeys.MONITOR_PROBE,
				BindingTypes.PARENT, true);

		// Resolved with the same key and binding as registry, then used as the label store keyed
		// by getElement().
		this.labels = (PropertyAccessor) resolve(CertificateKeys.SINK,
				BindingTypes.PARENT, true);

		// Runs only after all four resolved fields are assigned.
		initialize();

		addDependent((StateListener2) registry, true);

		addDependent((StateListener2) labels, true);

	}

	// ------------------------------------------------------------------------
	public void setPrimary(final Item primary) {
		// May be called only once (asserted). getElement() delegates to the processor, and the
		// processor is replaced below with one keyed by the primary's key. From here on, labels
		// and the protection type are looked up under that key.
		primary.addChild((TreeNode2) this);
		Preconditions.requireNonNull(primary);
		assert this.primary == null;

		this.primary = primary;
		// From here on, this link listens to the primary unit.
		this.primary.addListener((BucketListener) this);

		// The link registers itself as OWNER on the unit unless the unit is itself an
		// InterfaceConfig.
		attachComponent(this.primary);

		this.manager = new DelegatingProcessor(this, this.context,
				this.resources, this.primary.getElement(), this.settings);

		this.manager.registerProvider(BindingTypes.OWNER, this);
		this.manager.registerProvider(BindingTypes.PRIMARY, this.primary);

		this.manager.addLifecycleListener(new LifecycleListener2() {
			public void onEvent() {
				refresh();
			}
		});

		// Element of the primary, so getElement() now returns the primary's key.
		this.manager.setElement(this.primary.getElement());

		addDependent((StateListener2) this.primary, true);

		addChangeSource((ChangeSource) this.primary);
		// Fired last, once the new processor and the listeners are in place.
		reporter.notifyChanged();
	}

	// ------------------------------------------------------------------------
	public void setSecondary(final Element2 protectionKey, final Item secondary) {
		secondary.addChild((TreeNode2) this);
		Preconditions.requireNonNull(protectionKey, secondary);
		assert this.secondary == null;

		this.secondary = secondary;
		this.secondary.addListener((BucketListener) this);

		attachComponent(this.secondary);

		// getElement() now returns this key, so getLabel, setLabel and getProtectionType switch to
		// it. A label stored earlier under the primary's element is no longer found, and getLabel
		// falls back to the primary's label.
		this.linkType = protectionKey;

		this.manager = new DelegatingProcessor(this, this.context,
				this.resources, this.linkType, this.settings);

		this.manager.setElement(this.linkType);
		this.manager.registerProvider(BindingTypes.OWNER, this);
		this.manager.registerProvider(BindingTypes.PRIMARY, this.primary);
		this.manager.registerProvider(BindingTypes.SECONDARY, this.secondary);
		this.manager.addLifecycleListener(new LifecycleListener2() {
			public void onEvent() {
				refresh();
			}
		});

		addDependent((StateListener2) this.secondary, true);

		addChangeSource((ChangeSource) this.secondary);
		reporter.notifyChanged();
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	private final PropertyAccessor labels;

	public void setLabel(final String value) {
		// Stored under getElement(), and that key changes when setPrimary or setSecondary replaces the
		// processor.
		this.labels.setValue(ContextId.from(getElement()), value);
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	private void attachComponent(final Item component) {
		if (!(component instanceof InterfaceConfig)) {
			component.registerProvider(BindingTypes.OWNER, this);
		}
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	public void onEventFired(NamedValueEvent evt) {
		refresh();
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	public ComponentType2 findChild(final PhysicalLocation input) {
		// Tries the primary first. An IllegalArgumentException from it sends the lookup to the
		// secondary. With no secondary, a new IllegalArgumentException without a message is
		// thrown. An exception from the secondary propagates.
		ComponentType2 link = null;

		try {
			link = this.primary.findChild(input);
		} catch (IllegalArgumentException ie) {
			if (!hasSecondary()) {
				throw new IllegalArgumentException();
			}
			link = this.secondary.findChild(input);
		}

		return link;
	}

	// ------------------------------------------------------------------------
	public TreeNode2 findComponent(final String type,
			final ComponentType2 result) {
		// A unit matches when its element's string equals type and result is that unit's first
		// child by identity; with no match, null is returned.
		final String pt = getPrimaryType().getString();
		if (pt.equals(type) && result == getPrimary().getFirstChild()) {
			return getPrimary();
		}

		if (hasSecondary()) {
			final String st = getSecondaryType().getString();
			if (st.equals(type) && result == getSecondary().getFirstChild()) {
				return getSecondary();
			}
		}

		return null;
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	public String getName() {
		return this.name;
	}

	// ------------------------------------------------------------------------
	public String getLabel() {
		final String userLabel = this.labels
				.getValue(ContextId.from(getElement()));

		// With no stored label under the current key, the primary's own label is shown.
		return (userLabel != null) ? userLabel : this.primary.getLabel();
	}

	// ------------------------------------------------------------------------
	public String lookupValue(final ConnectionType type) {
		final String description;

		// Source 0 gives a fixed name. Sources 1 and 2 build "<ports>x<level> <type name>"; for
		// example, 8 ports, level L and a first child named N give "8xL N".
		switch (getInfoSource()) {
		case 0:
			description = hasSecondary() ? getProtectedLinkName()
					: getUnknownLinkName();
			break;
		case 1:
		case 2:
			description = new StringBuffer().append(getPortCount(type)) // Number
					// of
					// Ports
					.append("x") // x
					.append(getInfoLevel()) // info level on link
					.append(" ") // space
					.append(getFirstChild().getName()).toString(); // link type name
			break;
		default:
			// getInfoSource returns only 0, 1 or 2, so this branch is not reached.
			assert false : "Unknown info source: " + getInfoSource();
			description = getProtectedLinkName();
		}

		return description;
	}

	public boolean isProtected() { return false; }

	public String getProtectedLinkName() { return "Unknown Protected Link"; };

	public String getUnknownLinkName() { return "Unknown Link"; }

	public abstract ComponentType2 getFirstChild();

	/**
	 * The number of entries (ports, tributaries, units) the link offers; checkIndex accepts 0 to
	 * one less.
	 */
	public abstract int getPortCount();

	// ------------------------------------------------------------------------
	public PhysicalLocation[] getChildren() {
		List inputs = new ArrayList();
		// Primary locations come first, then the secondary's; duplicates are kept.
		inputs.addAll(Arrays.asList(this.primary.getChildren()));

		if (hasSecondary()) {
			inputs.addAll(Arrays
					.asList(this.secondary.getChildren()));
		}

		return (PhysicalLocation[]) inputs
				.toArray(new PhysicalLocation[inputs.size()]);
	}

	public HealthStatus getId() {
		// With a secondary, the result is the primary's health combined with the secondary's.
		return !hasSecondary() ? getPrimary().getId() :
		      getPrimary().getId().combineWith(getSecondary().getId());
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	public void accept(final BucketListener listener) {
		// The processor gets the owner before the units are visited, primary first.
		this.manager.setOwner(listener);
		getPrimary().accept(listener);
		if (hasSecondary()) {
			getSecondary().accept(listener);
		}
	}

	// ------------------------------------------------------------------------
	public void reset() {
		// The processor is reset first; a unit still null is skipped by disposeComponent.
		this.manager.reset();

		disposeComponent(this.primary);
		disposeComponent(this.secondary);

	}

	private void disposeComponent(final Item c) {
		if (c != null) {
			c.reset();
		}
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	public Item getPrimary() {
		return this.primary;
	}

	public Item getSecondary() {
		return this.secondary;
	}

	public String getPrimaryName() {
		return this.primary.getName();
	}

	public String getSecondaryName() {
		return this.secondary.getName();
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	public ProtectionType getProtectionType() {
		// Valid only once the route registry is populated; write calls this too.
		assert this.registry.isModified();
		// Looked up under getElement(), so the answer depends on whether setPrimary or
		// setSecondary has run.
		return this.registry.getState(getElement());
	}

	// ------------------------------------------------------------------------
	public boolean equals(final Object other) {
		return Comparisons.equal(this, other);
	}

	// ------------------------------------------------------------------------
	public int compareTo(final Object other) {
		return Comparisons.compare(this, other);
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	public ChangeSource resolve(final CertificateKeys key,
			final BindingTypes bindingType, final boolean allowCreate) {
		// Also called from the constructor, so manager must be assigned before the first
		// resolve.
		assert this.manager != null;
		// Resolves against the current processor; a processor replaced later does not keep what
		// earlier resolves obtained.
		return this.manager.resolve(key, bindingType, allowCreate);
	}

	// ------------------------------------------------------------------------
	public List instancesOfKind(final int category) {
		final List entries = new ArrayList();
		// The processor's entries come first, then the primary's and secondary's, with no
		// deduplication.
		entries.addAll(this.manager.instancesOfKind(category));
		entries.addAll(this.primary.instancesOfKind(category));

		if (hasSecondary()) {
			entries.addAll(this.secondary.instancesOfKind(category));
		}

		return entries;
	}

	public Element2 getElement() {
		return this.manager.getElement();
	}

	public Element2 getPrimaryType() {
		return this.primary.getElement();
	}

	public PhysicalLocation getPrimaryInput() {
		// Throws ArrayIndexOutOfBoundsException if the primary has no children.
		return (primary != null) ? primary.getChildren()[0] : null;
	}

	public Element2 getSecondaryType() {
		return this.secondary.getElement();
	}

	public PhysicalLocation getSecondaryInput() {
		return (secondary != null) ? secondary.getChildren()[0] : null;
	}

	// ========================================================================
	// ------------------------------------------------------------------------
	public CapacitySetting getInfoLevel() {
		final CapacitySetting infoLevel;

		// Follows getInfoSource: UNKNOWN with no enabled unit, else the primary's or the
		// secondary's level.
		switch (getInfoSource()) {
		case 0:
			infoLevel = CapacitySetting.UNKNOWN;
			break;
		case 1:
			infoLevel = this.primary.getInfoLevel();
			break;
		case 2:
			infoLevel = this.secondary.getInfoLevel();
			break;
		default:
			assert false : "Unknown info source: " + getInfoSource();
			infoLevel = CapacitySetting.UNKNOWN;
		}

		return infoLevel;
	}

	public ConnectionType[] getPortTypes() {
		// Union of both units' types; the HashSet drops duplicates and gives no fixed order.
		final Set allTypes = new HashSet();

		if (this.primary != null) {
			allTypes.addAll(Arrays.asList(this.primary.getPortTypes()));
		}
		if (this.secondary != null) {
			allTypes.addAll(Arrays
					.asList(this.secondary.getPortTypes()));
		}

		return (ConnectionType[]) allTypes.toArray(new ConnectionType[allTypes
				.size()]);
	}

	public final boolean containsPort(final ConnectionType portType) {
		final List allTypes = Arrays.asList(getPortTypes());
		return allTypes.contains(portType);
	}

	// ------------------------------------------------------------------------
	public int getPortCount(final ConnectionType type) {
		final int count;

		// When both units are enabled, the smaller count wins; for example, primary 8 and
		// secondary 4 give 4. Otherwise the branch below uses the single enabled unit, or 0 with
		// none.
		if (isPrimaryEnabled() && isSecondaryEnabled()) { // Forced to use min of both
			count = Math.min(getPrimaryPortCount(type), getSecondaryPortCount(type));
		} else {
			switch (getInfoSource()) {
			case 0:
				count = 0;
				break;
			case 1:
				count = getPrimaryPortCount(type);
				break;
			case 2:
				count = getSecondaryPortCount(type);
				break;
			default:
				assert false : "Unknown info source: " + getInfoSource();
				count = 0;
			}
		}

		return count;
	}

	public ConnectionType[] getDefaultPorts() {
		// write sets slots only for these types, so only STANDARD by default.
		return new ConnectionType[] { ConnectionType.STANDARD };
	}

	// ------------------------------------------------------------------------
	public String getPortName(final ConnectionType type, final int index) {
		// Yields "Port 3" for index 3; indices outside isValidPort throw.
		if (!isValidPort(type, index)) {
			throw new IllegalArgumentException("Connection " + type
					+ " does not have port " + index);
		}

		final StringBuffer sb = new StringBuffer();
		sb.append("Port ").append(index);

		return sb.toString();
	}

	public boolean isValidPort(final ConnectionType type, final int index) {
		final int portCount = getPortCount(type);
		// Port indices are 1-based: a count of 4 accepts 1 to 4 and rejects 0.
		return (index > 0 && index <= portCount);
	}

	// ConnectionNode: a link as the end point of a circuit, under the names above.
	public boolean supports(final ConnectionType type) {
		return containsPort(type);
	}

	public String getPortLabel(final ConnectionType type, final int port) {
		return getPortName(type, port);
	}

	public String getConnectionName(final ConnectionType type) {
		return lookupValue(type);
	}

	public CapacitySetting getCapacity() {
		return getInfoLevel();
	}

	public Displayable getSignalType() {
		return getFirstChild();
	}

	public String getDisplayName() {
		return getLabel();
	}

	public String getTypeName() {
		return getFirstChild().getName();
	}

	public Element2 getMetadata() {
		return getElement();
	}

	// ------------------------------------------------------------------------
	public boolean isPrimaryEnabled() {
		// A unit counts as enabled only when it exists and its health status isSuccess.
		return this.primary != null
				&& this.primary.getId().isSuccess();
	}

	public boolean isSecondaryEnabled() {
		return this.secondary != null
				&& this.secondary.getId().isSuccess();
	}

	public boolean hasSecondary() {
		return this.secondary != null;
	}

	/**
	 * A protected link can be broken up again.
	 */
	public boolean isDeletable() {
		return hasSecondary();
	}

	// ------------------------------------------------------------------------
	public String toString() {
		final String raw = super.toString();
		final StringBuffer sb = new StringBuffer();
		sb.append(raw);
		// Calls getFirstChild, so subclasses must answer it whenever toString may run.
		sb.append(' ').append(getFirstChild());
		sb.append(' ').append(getName());
		sb.append(' ').append(getElement());
		return sb.toString();
	}

	public int getInfoSource() {
		final int info;

		// When both units are enabled, the primary is chosen, so source 2 means only the secondary
		// is.
		if (isPrimaryEnabled()) {
			info = 1;
		} else if (isSecondaryEnabled()) {
			info = 2;
		} else {
			info = 0;
		}

		return info;
	}

	public int getPrimaryPortCount(final ConnectionType type) {
		return this.primary.getPortCount(type);
	}

	public int getSecondaryPortCount(final ConnectionType type) {
		return this.secondary.getPortCount(type);
	}

	// =========================================================================
	// -------------------------------------------------------------------------
	public void checkIndex(final int index) {
		// Unlike port indices, this range is 0-based: 0 to getPortCount() - 1.
		if ((index >= this.getPortCount()) || (index < 0)) {
			throw new IllegalArgumentException("Index " + index + " not valid.");
		}
	}

	// -------------------------------------------------------------------------
	public boolean isConfigurable() {
		// The route resolver resolved in the constructor decides this and the options below.
		return rules.hasRouting(this);
	}

	// -------------------------------------------------------------------------
	public ProtectionType[] getProtectionTypes(final InterfaceConfig config) {
		return rules.getRouteOptions(this, config);
	}

	// -------------------------------------------------------------------------
	public ProtectionType[] getCommonRecords() {
		// With a secondary, the result is either empty or just dualDiversity, which is kept only
		// when both units list it; without one, the primary's array is returned as it is.
		if (hasSecondary()) {
			final Set allResources = new HashSet(Arrays
					.asList(new ProtectionType[] { ProtectionType.dualDiversity }));
			allResources.retainAll(Arrays.asList(this.primary
					.getCommonRecords()));
			allResources.retainAll(Arrays
					.asList(this.secondary.getCommonRecords()));
			return (ProtectionType[]) allResources
					.toArray(new ProtectionType[allResources.size()]);
		} else {
			return this.primary.getCommonRecords();
		}
	}

	// ------------------------------------------------------------------------
	public LabeledIcon getStatus() {
		// With both statuses the text reads "<primary name>: <status>, and <secondary name>:
		// <status>". The icon is the primary's when it has a status, else the secondary's; null
		// when neither unit has one.
		if (!hasSecondary()) {
			return getPrimary().getStatus();
		}
		final LabeledIcon pts = getPrimary().getStatus();
		final LabeledIcon sts = getSecondary().getStatus();

		final boolean hasP = pts != null;
		final boolean hasS = sts != null;

		if (!hasP && !hasS) {
			return null;
		}

		final StringBuffer sb = new StringBuffer();

		if (hasP) {
			sb.append(getPrimaryName());
			sb.append(": ");
			sb.append(pts.getName());
		}

		if (hasP && hasS) {
			sb.append(", and ");
		}

		if (hasS) {
			sb.append(getSecondaryName());
			sb.append(": ");
			sb.append(sts.getName());
		}

		final Icon icon = hasP ? pts.getIcon() : sts.getIcon();
		return new IconItem(icon, sb.toString());
	}

	// ------------------------------------------------------------------------
	public boolean isUnsupported() {
		assert false : "this should not be called for Protected Components";
		return false;
	}

	public boolean isReadOnly() {
		final boolean readOnly;
		// A protected link is read-only only when both units are.
		if (!hasSecondary()) {
			readOnly = getPrimary().isReadOnly();
		} else {
			boolean primaryRO = getPrimary().isReadOnly();
			boolean secondaryRO = getSecondary().isReadOnly();
			readOnly = primaryRO && secondaryRO;
		}
		return readOnly;
	}

	public boolean isTransient() {
		assert false;
		return false;
	}

	public boolean isDisabled() {
		final boolean disabled;
		if (!hasSecondary()) {
			disabled = getPrimary().isDisabled();
		} else {
			// A protected link is disabled when either unit is.
			disabled = getPrimary().isDisabled() || getSecondary().isDisabled();
		}
		return disabled;
	}

	public boolean isOptional() {
		assert false;
		return false;
	}

	public void handleEvent(NamedValueEvent evt) {
		super.handleEvent(evt);
		// The base handling runs before the refresh.
		refresh();
	}

	public void write(final Descriptive descr) {
		// Fills the descriptor from this link's own getters. getProtectionType is included, so the
		// registry must already be modified when assertions are on.
		descr.setType(getFirstChild());
		descr.setProtectionType(getProtectionType());
		descr.setLabel(getName());
		descr.setDescription(getLabel());
		descr.setHealthStatus(getId());
		descr.setCapacity(getInfoLevel());
		ConnectionType[] pts = getDefaultPorts();
		for (int p = 0; p < pts.length; ++p) {
			final ConnectionType pt = pts[p];
			descr.setSlot(pt, getPortCount(pt));
		}
		descr.setChildren(getChildren2());
		descr.setLocation(getPrimaryInput());
		descr.setIdle(isProtected());
	}

	public TreeNode2[] getChildren2() {
		// The primary entry is null if setPrimary has not run.
		if (this.secondary == null) {
			return new TreeNode2[] { this.primary };
		}

		return new TreeNode2[] { this.primary, this.secondary };
	}

	public void registerProvider(final BindingTypes pageType, final Session config) {
		// Goes only to the current processor; setPrimary and setSecondary build new ones that
		// carry only their own registrations.
		this.manager.registerProvider(pageType, config);
	}

	public void validate() {
		this.manager.stop();
	}

	public Selectable asOwner() {
		return this;
	}

	public void addChild(TreeNode2 o) {
		// Replaces any parent stored before.
		parent = o;
	}

	/**
	 * The link reports to itself (its factory's tracker, EP): a change of its units is a change
	 * of the link.
	 */
	public void notifyChanged() {
		fireChanged();
	}

	/**
	 * A link is selected as itself; its parent in the tree is getParent2.
	 */
	public TreeNode2 getParent() {
		return this;
	}

	public TreeNode2 getParent2() {
		return this.parent;
	}

	/**
	 * A link is located where its primary input is.
	 */
	public PhysicalLocation getLocation() {
		return getPrimaryInput();
	}

	public void setName(final String name) {
		// Stored as the label under the current key; getName keeps the constructor's name.
		setLabel(name);
	}

	public String getDescription() {
		return getLabel();
	}

	/**
	 * Runs while its primary unit does.
	 */
	public boolean isRunnable() {
		return this.primary != null && this.primary.isRunnable();
	}

	public boolean allowsAlarms() {
		return isRunnable();
	}

	/**
	 * Enabled while either unit is.
	 */
	public boolean isEnabled() {
		return getInfoSource() != 0;
	}
}
