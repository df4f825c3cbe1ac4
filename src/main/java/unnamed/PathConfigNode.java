/*
 * A logical component for a card that works as the end point of a circuit. At construction it
 * resolves a component container through the LINK binding and wraps it in a MonitorController.
 * Every port, capacity, channel and name query goes to that controller. The ConnectionNode methods
 * forward to the matching Item-side methods (supports to accepts, getPortLabel to describe,
 * getCapacity to getInfoLevel), so both interfaces give the same answers. activate and deactivate
 * start and stop the controller around the superclass calls.
 */
package unnamed;

public class PathConfigNode extends LogicalComponent
    implements Item, BucketListener, ConnectionNode
{
  private final ComponentContainer configRef;
  private final MonitorController delegate2;

  public PathConfigNode(String name, Context context,
                        NamedItem2 comp, ModelFactory factory,
                        Session sorter)
  {
    // A single component is wrapped in a one-element array so that both constructors share one
    // path.
    this(name, context, new NamedItem2[] {comp}, factory, sorter);
  }

  public PathConfigNode(String name, Context context, NamedItem2[] comps,
                        ModelFactory factory, Session sorter)
  {
    super(name, context, comps, factory, sorter);
    configRef = (ComponentContainer) resolve(CertificateKeys.COMPONENT_CONTAINER,
                                                      BindingTypes.LINK, true);
    // The assert is checked only when assertions are enabled. With them off, a null container
    // reaches addDependent and the MonitorController.
    assert configRef != null;
    addDependent(configRef, true);
    // The delegate is created last, after the container is registered as a dependent, and is kept
    // for the object's lifetime.
    delegate2 = new MonitorController(this, configRef);
  }

  public ConnectionType[] getPortTypes()
  {
    return delegate2.getSensors();
  }

  public CapacitySetting getInfoLevel()
  {
    return delegate2.getDescriptor();
  }

  public boolean accepts(ConnectionType type)
  {
    return delegate2.isEnabled(type);
  }

  public int getPortCount(ConnectionType type)
  {
    return delegate2.getIndex(type);
  }

  public String describe(ConnectionType type, int index)
  {
    return delegate2.getValueText(type, index);
  }

  public String lookupValue(ConnectionType type)
  {
    // The type argument is ignored, so every type gets the same delegate name.
    return delegate2.getName();
  }

  public ProtectionType[] getCommonRecords()
  {
    return delegate2.getChannels();
  }

  public void activate()
  {
    // The delegate is started before super.activate runs and stopped before super.deactivate runs.
    delegate2.start();
    super.activate();
  }

  public void deactivate()
  {
    delegate2.stop();
    super.deactivate();
  }

  ////////////////////////////////////////////////////////////////////////////
  // BucketListener

  public void handleEvent(NamedValueEvent event)
  {
    // A bucket event, the container's too, is a change of this component.
    super.handleEvent(event);
  }

  ////////////////////////////////////////////////////////////////////////////
  // Descriptive

  public void write(Descriptive desc)
  {
    // The capacity and the STANDARD port count are written before super.write runs, so the
    // superclass writes its own values after them.
    desc.setCapacity(getInfoLevel());
    desc.setSlot(ConnectionType.STANDARD, getPortCount(ConnectionType.STANDARD));
    super.write(desc);
  }

  ////////////////////////////////////////////////////////////////////////////
  // Item

  /**
   * A unit that is not ready cannot be written to.
   */
  public boolean isReadOnly()
  {
    return !isLocked();
  }

  public boolean isDisabled()
  {
    // The component counts as disabled exactly when it is idle.
    return isIdle();
  }

  ////////////////////////////////////////////////////////////////////////////
  // ConnectionNode: a card that no link wraps (an AUX or Ethernet card) as the
  // end point of a circuit, under the names above

  public boolean supports(ConnectionType type)
  {
    return accepts(type);
  }

  public String getPortLabel(ConnectionType type, int port)
  {
    return describe(type, port);
  }

  public String getConnectionName(ConnectionType type)
  {
    return lookupValue(type);
  }

  public CapacitySetting getCapacity()
  {
    return getInfoLevel();
  }

  public Displayable getSignalType()
  {
    // The first child serves as the signal type, and getTypeName returns that child's name.
    return getFirstChild();
  }

  public String getDisplayName()
  {
    return getLabel();
  }

  public String getTypeName()
  {
    return getFirstChild().getName();
  }

  public Element2 getMetadata()
  {
    return getElement();
  }
}
