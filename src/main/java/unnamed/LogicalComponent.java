/*
 * Models a component on the tree and panel, built from one or more Slots, and hands its lifecycle
 * and child resolution to a DelegatingProcessor. The constructor resolves three children from the
 * delegate: a PortTableService whose readable, visible and active flags drive the status queries,
 * a PartProvider for part numbers, and a PropertyAccessor that stores the description. Almost
 * every query uses only the first slot and its template location. Call initialize to start the
 * delegate; validate stops it.
 */
package unnamed;

import java.util.List;

public class LogicalComponent extends BasePanel implements TrackedEquipment, TuningView {

	private final String name;
	public final Slot[] components;
	private final DelegatingProcessor delegate;
	private PortTableService state;
	private final PartProvider status;
	private final PropertyAccessor description;
	private TreeNode2 parent;

	/**
	 * Wraps a single slot in an array for the main constructor.
	 */
	public LogicalComponent(String name, Context nodeView, Slot component, ModelFactory modelFactory,
			Session context) {
		this(name, nodeView, new Slot[] { component }, modelFactory, context);
	}

	public LogicalComponent(String name, Context nodeView, Slot components[],
			ModelFactory modelFactory, Session context) {
		super(new NamedStore(name));
		// Checks name, view, slot array, factory and session as a group before any use.
		Preconditions.checkNotNull(new Object[] { name, nodeView, components, modelFactory, context });
		this.name = name;
		this.components = components;
		// An empty components array throws ArrayIndexOutOfBoundsException here, so at least one
		// slot is required.
		this.delegate = new DelegatingProcessor(this, nodeView, modelFactory, components[0]
				.getTemplate(), context);
		// Every lifecycle event of the delegate is passed on as a change of this component.
		this.delegate.addLifecycleListener(new LifecycleListener2() {
			public void onEvent() {
				fireChanged();
			}
		});
		// The state, status and description children must come after the delegate, since
		// resolve forwards to it.
		this.state = (PortTableService) resolve(CertificateKeys.EXPORTER, BindingTypes.COMMON, true);
		addChangeSource(this.state);
		addDependent((ChangeSource) this.state, false);
		status = (PartProvider) resolve(CertificateKeys.TRIBUTARY_GROUP, BindingTypes.STATUS, true);
		addDependent((StateListener2) status, true);
		description = (PropertyAccessor) resolve(CertificateKeys.BRIDGE, BindingTypes.COMMON, true);
		addDependent((StateListener2) description, true);
		addChangeSource(description);
	}

	public void accept(BucketListener listener) {
		this.delegate.setOwner(listener);
	}

	public void validate() {
		this.delegate.stop();
	}

	/**
	 * Accepts only the first slot's template location and throws IllegalArgumentException for any
	 * other, returning the first slot's key.
	 */
	public ComponentType2 findChild(PhysicalLocation location) {
		Preconditions.checkNotNull(location);
		if (!getFirstComponent().getTemplate().equals(location)) {
			throw new IllegalArgumentException("Unknown location " + location);
		}
		return getFirstComponent().getKey();
	}

	public final ProtectionType getProtectionType() {
		return ProtectionType.nonProtected;
	}

	/**
	 * Idle means the state reports the element as neither readable nor visible.
	 */
	public boolean isIdle() {
		PhysicalLocation componentLocation = getElement();
		return !this.state.isReadable(componentLocation)
				&& !this.state.isVisible(componentLocation);
	}

	public LabeledIcon getTuning() {
		return LogicalComponent.buildDefect(this.state, getElement(), getId());
	}

	/**
	 * Combines the ID's blocking status with the source's readiness. If the source is active at
	 * the location, the result is the ID when it blocks, otherwise null. If it is not active, the
	 * result is a new IconItem with the details' icon, and its message is the details' name,
	 * prefixed by the ID's name and ". " when the ID blocks: for example "Mismatch. Not ready".
	 */
	public static LabeledIcon buildDefect(PortTableService source, PhysicalLocation location,
			HealthStatus id) {
		// check for problems with the component ID
		LabeledIcon matchDefect = null;
		HealthStatus id2 = id;
		if (id2.isBlocking()) {
			matchDefect = id2;
		}

		// The labeled block lets the active case skip building the message and go straight to the
		// final return.
		checkForReady: {
			if (source.isActive(location)) {
				break checkForReady;
			}

			String message = matchDefect == null ? "" : matchDefect.getName() + ". ";
			final LabeledIcon details = source.getDetails(location);
			message += details.getName();
			return new IconItem(details.getIcon(), message);
		}
		return matchDefect;
	}

	public boolean hasDefect() {
		return this.state.isReadable(getElement());
	}

	/**
	 * Returns the state's active flag only for a RADIO_ACCESS_CARD; any other type fails the
	 * assertion when assertions are enabled and returns false otherwise.
	 */
	public boolean isEnabled() {
		ComponentType2 type = getFirstChild();
		if (type == ComponentType2.RADIO_ACCESS_CARD) {
			return this.state.isActive(getElement());
		}
		assert false : "isOduReady() should not be called for non RAC plug-in.";
		return false;
	}

	/**
	 * isActive reports the ODU's readability; the state's active flag is exposed through isLocked
	 * and isEnabled.
	 */
	public boolean isActive() {
		return evaluateOduReady();
	}

	/**
	 * Like isEnabled but uses the readable flag, with the same restriction to RADIO_ACCESS_CARD.
	 */
	private boolean evaluateOduReady() {
		ComponentType2 type = getFirstChild();
		if (type == ComponentType2.RADIO_ACCESS_CARD) {
			return this.state.isReadable(getElement());
		}
		assert false : "isOduReady() should not be called for non RAC plug-in.";
		return false;
	}

	/**
	 * Needs no type check, unlike isEnabled, so it also answers for types other than
	 * RADIO_ACCESS_CARD.
	 */
	public boolean isLocked() {
		return this.state.isActive(getElement());
	}

	public LabeledIcon getStatus() {
		return getTuning();
	}

	/**
	 * Runnable and locked both come from the state's active flag, and allowsAlarms below comes
	 * from the readable flag.
	 */
	public boolean isRunnable() {
		return isLocked();
	}

	public boolean allowsAlarms() {
		return hasDefect();
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description.getValue(getFirstComponent().getTemplate().getIdentifier());
	}

	/**
	 * Writes the value as the description for the first slot's template identifier; the name field
	 * is final, so getName keeps returning the constructor's name.
	 */
	public void setName(String name) {
		this.description.setValue(getFirstComponent().getTemplate().getIdentifier(), name);
	}

	/**
	 * The argument is ignored; every connection type gives the first slot's name.
	 */
	public String lookupValue(ConnectionType objectKey) {
		return getFirstComponent().getName();
	}

	public ComponentType2 getFirstChild() {
		return getFirstComponent().getKey();
	}

	public ChangeSource resolve(CertificateKeys type, BindingTypes stateIcons,
			boolean preloaded) {
		return delegate.resolve(type, stateIcons, preloaded);
	}

	public List instancesOfKind(int tier) {
		return this.delegate.instancesOfKind(tier);
	}

	public void registerProvider(BindingTypes stateIcons, Session context) {
		this.delegate.registerProvider(stateIcons, context);
	}

	public void initialize() {
		delegate.start();
	}

	public PhysicalLocation getLocation() {
		return getFirstComponent().getTemplate();
	}

	public PhysicalLocation[] getChildren() {
		PhysicalLocation component = getFirstComponent().getTemplate();
		return new PhysicalLocation[] { component };
	}

	public void reset() {
		this.delegate.reset();
	}

	public HealthStatus getId() {
		return this.delegate.getStatus();
	}

	public boolean equals(Object obj) {
		return Comparisons.equal(this, obj);
	}

	/**
	 * Combines the name with the first slot only, so other slots do not affect the hash.
	 */
	public int hashCode() {
		return 29 * this.name.hashCode() + getFirstComponent().hashCode();
	}

	public String toString() {
		return "LogicalComponent@" + Integer.toHexString(hashCode()) + " [" + this.name + ", "
				+ lookupValue(ConnectionType.STANDARD) + ", " + getFirstComponent() + "]";
	}

	public int compareTo(Object o) {
		return Comparisons.compare(this, o);
	}

	/**
	 * The element is always the first slot's template, the single entry of getChildren.
	 */
	public PhysicalLocation getElement() {
		return getChildren()[0];
	}

	public void handleEvent(NamedValueEvent event) {
		super.handleEvent(event);
		fireChanged();
	}

	/**
	 * Stores the node that getParent2 returns; each call replaces the previous one.
	 */
	public void addChild(TreeNode2 child) {
		this.parent = child;
	}

	public TreeNode2 getParent2() {
		return this.parent;
	}

	/**
	 * A node is selected as itself; its parent in the tree is getParent2.
	 */
	public Selectable getParent() {
		return asView();
	}

	/**
	 * The label is the value shown for the standard connection type, so a subclass that labels
	 * itself through lookupValue labels itself here too.
	 */
	public String getLabel() {
		return lookupValue(ConnectionType.STANDARD);
	}

	/**
	 * This node never has tree children, so an empty array is returned.
	 */
	public TreeNode2[] getChildren2() {
		return new TreeNode2[0];
	}

	/**
	 * Copies type, label, description, health, part number, location and idle flag into the view,
	 * all taken from the first slot.
	 */
	public void write(Descriptive view) {
		view.setType(getFirstChild());
		view.setLabel(getLabel());
		view.setDescription(getDescription());
		view.setHealthStatus(getId());
		view.addLine(describe(getFirstComponent()));
		view.setLocation(getElement());
		view.setIdle(isIdle());
	}

	private Slot getFirstComponent() {
		return components[0];
	}

	/**
	 * Until the status provider is ready there is no part data, so "Unknown" is returned instead
	 * of a part number.
	 */
	public String describe(Slot cpn) {
		if (!status.isReady()) {
			return "Unknown";
		}
		return this.status.getPart(cpn.getTemplate()).getPartNumber();
	}

	/**
	 * Returns the same array that the public field holds, so changes to it are seen by this
	 * object.
	 */
	public Slot[] getComponents() {
		return this.components;
	}

	public Selectable asView() {
		return this;
	}

}
