/*
 * Sends a select or unselect request through a selector and tracks its outcome. select and
 * unselect store the option and a mode of 1 or 0, mark the request pending and ask the selector
 * for an update; the constructor registers this panel as a client of that selector. writeRequest
 * then adds the mode as an integer object for the option's template port.
 */
package unnamed;

/**
 * An item that can be selected or unselected through a selector.
 */
public class SelectablePanel extends BasePanel implements SelectableState,
  Observer3
{
  private boolean resolved;
  private boolean pending;
  private boolean failed;
  private Selector selector;
  private final Toggleable2 gate;
  private int mode;
  private NamedItem2 option;

  public SelectablePanel(String name, Selector selector, Toggleable2 gate,
    NamedSource source)
  {
    super(source);
    this.selector = selector;
    this.gate = gate;
    (this.selector).addClient(this);
  }

  public void select(NamedItem2 option)
  {
    mode = 1;
    setOption(option);
  }

  public void unselect(NamedItem2 option)
  {
    mode = 0;
    setOption(option);
  }

  private void setOption(NamedItem2 option)
  {
    this.pending = true;
    this.option = option;
    selector.requestUpdate();
  }

  public boolean isActive()
  {
    return pending;
  }

  public boolean isResolved()
  {
    return resolved;
  }

  public boolean isRejected()
  {
    return failed;
  }

  public boolean isAvailable()
  {
    return gate.isReady();
  }

  public void writeRequest(Transaction cmd)
  {
    IntegerObject requestOption =
      new IntegerObject(
        PortContext.fromName(option.getTemplate().getName(), true),
        143,
        1);
    requestOption.setValue(mode);
    cmd.add(requestOption);
  }

  public void onAccepted(Object[] cids)
  {
    failed = false;
    resolved = false;
    pending = false;
    fireChanged();
  }

  public void onRejected(Transaction cmd)
  {
    // A rejection marks the request resolved and flags failure only when the reply header carried
    // 33; acceptance clears all three flags.
    failed = cmd.getContextId() == 33;
    resolved = true;
    pending = false;
    fireChanged();
  }
}
