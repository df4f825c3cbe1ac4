/*
 * Turns a view key into a view object for a named source: the help key builds a part-information
 * description titled after the source, and the EP key returns the tracker from the base factory.
 */
package unnamed;

public abstract class AbstractViewFactory extends AbstractComponentFactory
{
  public AbstractViewFactory(Session comparable, TerminalType terminalType, Context context, Binding binding, TreeNode2 treeNode, ConfigurationSink configurationSink)
  {
    super(comparable, terminalType, context, binding, treeNode, configurationSink);
  }

  /**
   * Returns null for any viewId other than HELP_COMPONENT (the part information) or EP (the tracker).
   */
  public final ChangeSource createView(CertificateKeys viewId, NamedSource namedSource)
  {
    ChangeSource view = null;

    if (viewId == CertificateKeys.HELP_COMPONENT)
      view = createCustomView(namedSource);
    else if (viewId == CertificateKeys.EP) {
      view = getTracker();
    }

    return view;
  }

  private ChangeSource createCustomView(NamedSource namedSource)
  {
    // The cast needs create to return a PartRegistry for this key; otherwise it throws
    // ClassCastException.
    PartRegistry partRegistry = (PartRegistry)create(CertificateKeys.TRIBUTARY_GROUP);

    return new PartInfoDescription(namedSource.getTitle(), partRegistry, namedSource);
  }
}
