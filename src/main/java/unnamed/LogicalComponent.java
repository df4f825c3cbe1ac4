package unnamed;

import java.util.List;

/**
 * Node over one or more slots. Every lookup, hash and description uses only the first slot, so the
 * slot array must not be empty.
 */
public class LogicalComponent extends BaseNode implements Formatter, TuningView {

	private final String name;
	public final Slot[] components;
	private final DelegatingProcessor delegate;
	private ValueSource state;
	private final PartProvider status;
	private final TextHandler description;
	private Formatter parent;

	public LogicalComponent(String name, NodeInfo nodeView, Slot component, ModelFactory modelFactory,
			Session context) {
		// Single-slot form of the constructor below.
		this(name, nodeView, new Slot[] { component }, modelFactory, context);
	}

	public LogicalComponent(String name, NodeInfo nodeView, Slot components[],
			ModelFactory modelFactory, Session context) {
		super(new NamedStore(name));
		// The first slot's template is read right after this check, so an empty slot array fails
		// there.
		Preconditions.checkNotNull(new Object[] { name, nodeView, components, modelFactory, context });
		this.name = name;
		this.components = components;
		// The delegate is still null here, so nothing called from initNode may reach it.
		initNode();
		this.delegate = new DelegatingProcessor(this, nodeView, modelFactory, components[0]
				.getTemplate(), context);
		// Any lifecycle change of the delegate is re-fired as a change of this node.
		this.delegate.addLifecycleListener(new LifecycleListener2() {
			public void changed() {
				fireChanged();
			}
		});
		// The state, status and description children must come after the delegate, since
		// getOrCreateChild forwards to it.
		this.state = (ValueSource) getOrCreateChild(ComponentTypes.STATE, ComponentIcons.COMMON, true);
		setStateModel(this.state);
		addView((View) this.state, false);
		status = (PartProvider) getOrCreateChild(ComponentTypes.STATUS, ComponentIcons.STATUS, true);
		addObserved((ObservedModel) status, true);
		description = (TextHandler) getOrCreateChild(ComponentTypes.DESCRIPTION, ComponentIcons.COMMON, true);
		addObserved((ObservedModel) description, true);
		setDescriptionModel(description);
	}

	public void accept(BucketListener listener) {
		this.delegate.addBucketListener(listener);
	}

	public void validate() {
		this.delegate.validate();
	}

	public ModuleType findChild(ChildElement location) {
		Preconditions.checkNotNull(location);
		// Only the first slot's template is accepted; any other location throws.
		if (!getFirstComponent().getTemplate().equals(location)) {
			throw new IllegalArgumentException("Unknown location " + location);
		}
		return getFirstComponent().getKey();
	}

	public final NodeMeta getMeta() {
		return NodeMeta.LOGICAL_COMPONENT;
	}

	/**
	 * Idle means the element is neither readable nor visible in the state model.
	 */
	public boolean isIdle() {
		ChildElement componentLocation = getElement();
		return !this.state.isReadable(componentLocation)
				&& !this.state.isVisible(componentLocation);
	}

	public LabeledIcon getTuning() {
		return LogicalComponent.buildDefect(this.state, getElement(), getId());
	}

	/**
	 * Returns null when the id is not blocking and the source is active. A blocking id alone
	 * returns the id. An inactive source returns the details icon with the message "IdName.
	 * DetailsName", or just the details name when the id is not blocking.
	 */
	public static LabeledIcon buildDefect(ValueSource source, ChildElement location,
			Attribute id) {
		// check for problems with the component ID
		LabeledIcon matchDefect = null;
		Attribute id2 = id;
		if (id2.isBlocking()) {
			matchDefect = id2;
		}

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

	public boolean isEnabled() {
		ModuleType type = getFirstChild();
		// Only meaningful for RAC modules. Other types fail the assertion, or return false with
		// assertions off.
		if (type == ModuleType.RAC) {
			return this.state.isActive(getElement());
		}
		assert false : "isOduReady() should not be called for non RAC plug-in.";
		return false;
	}

	/**
	 * isActive and isReady both report readability; the state's active flag is exposed through
	 * isLocked and isEnabled.
	 */
	public boolean isActive() {
		return evaluateOduReady();
	}

	private boolean evaluateOduReady() {
		ModuleType type = getFirstChild();
		if (type == ModuleType.RAC) {
			return this.state.isReadable(getElement());
		}
		assert false : "isOduReady() should not be called for non RAC plug-in.";
		return false;
	}

	public boolean isLocked() {
		return this.state.isActive(getElement());
	}

	public boolean isReady() {
		return evaluateOduReady();
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description.getValue(getFirstComponent().getTemplate().getIdentifier());
	}

	/**
	 * Writes the description for the first slot's template. The name field is final, so getName
	 * keeps the constructor value.
	 */
	public void setName(String name) {
		this.description.setValue(getFirstComponent().getTemplate().getIdentifier(), name);
	}

	/**
	 * The key is ignored; this is always the first slot's name.
	 */
	public String lookupValue(SlotRef objectKey) {
		return getFirstComponent().getName();
	}

	public ModuleType getFirstChild() {
		return getFirstComponent().getKey();
	}

	public View getOrCreateChild(ComponentTypes type, ComponentIcons stateIcons,
			boolean preloaded) {
		return delegate.getOrCreateChild(type, stateIcons, preloaded);
	}

	public List getChildrenAt(int tier) {
		return this.delegate.getChildrenAt(tier);
	}

	public void attach(ComponentIcons stateIcons, Session context) {
		this.delegate.attach(stateIcons, context);
	}

	public void initialize() {
		delegate.initialize();
	}

	public ObjectKey getLocation() {
		return getFirstComponent().getTemplate();
	}

	public ChildElement[] getChildren() {
		ChildElement component = getFirstComponent().getTemplate();
		return new ChildElement[] { component };
	}

	public void clear() {
		this.delegate.clear();
	}

	public Attribute getId() {
		return this.delegate.getId();
	}

	public boolean equals(Object obj) {
		return NodeComparisons.equal(this, obj);
	}

	public int hashCode() {
		// Hash combines the name and the first slot only.
		return 29 * this.name.hashCode() + getFirstComponent().hashCode();
	}

	public String toString() {
		return "LogicalComponent@" + Integer.toHexString(hashCode()) + " [" + this.name + ", "
				+ lookupValue(SlotRef.DEFAULT) + ", " + getFirstComponent() + "]";
	}

	public int compareTo(Object o) {
		return NodeComparisons.compare(this, o);
	}

	public ChildElement getElement() {
		return getChildren()[0];
	}

	public void handleEvent(ChangeEvent2 event) {
		super.handleEvent(event);
		fireChanged();
	}

	public void addChild(Formatter child) {
		// Stores the argument as the parent and replaces any earlier one; getChildren2 stays
		// empty.
		this.parent = child;
	}

	public Formatter getParent2() {
		return this.parent;
	}

	public Formatter[] getChildren2() {
		return new Formatter[0];
	}

	public void fillInfo(Renderable view) {
		view.setModuleType(getFirstChild());
		view.setLabel(getLabel());
		view.setDescription(getDescription());
		view.setAttribute(getId());
		view.setStatusText(describe(getFirstComponent()));
		view.setChildElement(getElement());
		view.setIdle(isIdle());
	}

	private Slot getFirstComponent() {
		return components[0];
	}

	public String describe(Slot cpn) {
		// Shows "Unknown" until the status part is available.
		if (!status.isAvailable()) {
			return "Unknown";
		}
		return this.status.getPart(cpn.getTemplate()).getText();
	}

	/**
	 * Returns the internal array itself, so caller changes affect this node.
	 */
	public Slot[] getComponents() {
		return this.components;
	}

	public NodeSpec asView() {
		return this;
	}

}
