package unnamed;

/**
 * Logical component that forwards option and state queries to a MonitorController bound to its
 * component container child.
 */
public class PathConfigNode extends LogicalComponent
    implements Item, BucketListener
{
  private final ComponentContainer configRef;
  private final MonitorController delegate2;

  public PathConfigNode(String name, Context context,
                        NamedItem2 comp, ModelFactory factory,
                        Session sorter)
  {
    this(name, context, new NamedItem2[] {comp}, factory, sorter);
  }

  public PathConfigNode(String name, Context context, NamedItem2[] comps,
                        ModelFactory factory, Session sorter)
  {
    super(name, context, comps, factory, sorter);
    // The container child is created if absent. It must exist before delegate2 is built, since the
    // controller is given it.
    configRef = (ComponentContainer) resolve(CertificateKeys.COMPONENT_CONTAINER,
                                                      BindingTypes.LINK, true);
    assert configRef != null;
    addChild(configRef, true);
    delegate2 = new MonitorController(this, configRef);
  }

  public ConnectionType[] getOptions()
  {
    return delegate2.getSensors();
  }

  public CapacitySetting getPathState()
  {
    return delegate2.getDescriptor();
  }

  public boolean accepts(ConnectionType type)
  {
    return delegate2.isEnabled(type);
  }

  public int indexOf(ConnectionType type)
  {
    return delegate2.getIndex(type);
  }

  public String describe(ConnectionType type, int index)
  {
    return delegate2.getValueText(type, index);
  }

  /**
   * The type argument is ignored, and the result is always the delegate name.
   */
  public String lookupValue(ConnectionType type)
  {
    return delegate2.getName();
  }

  public ProtectionType[] getStates()
  {
    return delegate2.getChannels();
  }

  public void reset()
  {
    // The delegate is started before super.reset runs and stopped before super.refresh runs.
    delegate2.start();
    super.reset();
  }

  public void refresh()
  {
    delegate2.stop();
    super.refresh();
  }

  ////////////////////////////////////////////////////////////////////////////
  // BucketListener

  public void handleEvent(NamedValueEvent event)
  {
    // Any bucket event stops this component.
    stop();
  }

  ////////////////////////////////////////////////////////////////////////////
  // Descriptive

  public void write(Descriptive desc)
  {
    desc.setCapacity(getPathState());
    desc.setSlot(ConnectionType.STANDARD, indexOf(ConnectionType.STANDARD));
    super.write(desc);
  }
}
