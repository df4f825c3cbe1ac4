package unnamed;

public abstract class AbstractViewFactory extends ComponentFactory5
{
  public AbstractViewFactory(Session comparable, TerminalType terminalType, Context context, Binding binding, TreeNode2 treeNode, ConfigurationSink configurationSink)
  {
    super(comparable, terminalType, context, binding, treeNode, configurationSink);
  }

  /**
   * Returns null for any viewId other than PART_INFO or TRACKER.
   */
  public final ChangeSource createView(ApplicationConfig viewId, NamedSource namedSource)
  {
    ChangeSource view = null;

    if (viewId == ApplicationConfig.PART_INFO)
      view = createCustomView(namedSource);
    else if (viewId == ApplicationConfig.TRACKER) {
      view = getTracker();
    }

    return view;
  }

  private ChangeSource createCustomView(NamedSource namedSource)
  {
    // The registry comes from this factory; the view's title comes from namedSource.
    PartRegistry partRegistry = (PartRegistry)create(ApplicationConfig.PART_REGISTRY);

    return new PartInfoDescription(namedSource.getTitle(), partRegistry, namedSource);
  }
}
