/*
 * Tracks a requested mute state and a confirmed one, and sends the request through a transaction.
 * setActive records the request and asks the monitor for an update. writeRequest adds an
 * IntegerObject holding the pending value. If the transaction is accepted, the pending value
 * becomes the confirmed one. If it is rejected, the pending value falls back to the confirmed one
 * and isRejected turns true.
 */
package unnamed;

public class MuteController
    extends BaseView
    implements Controllable, FlagSetting, Observer3
{
  private boolean muteState = false;
  private boolean mutePending = false;
  /**
   * getLabel returns this default until setKeyValue is called.
   */
  private String keyValue = "This is not a key";
  private final Selector monitor;
  private boolean changed;

  public MuteController(String name, Selector monitor, NamedSource ma)
  {
    super(ma);
    setEnabled3(false);
    this.monitor = monitor;
    this.monitor.addClient(this);
  }

  public void setActive(boolean state)
  {
    mutePending = state;
    // Cleared so that isRejected reports false until a new rejection arrives.
    changed = false;
    monitor.requestUpdate();
  }

  public void setKeyValue(String keyValue)
  {
    this.keyValue = keyValue;
  }

  public void setMuteState(boolean state)
  {
    muteState = state;
  }

  public boolean isActive()
  {
    return muteState;
  }

  public String getLabel()
  {
    return keyValue;
  }

  public boolean isRejected()
  {
    return changed;
  }

  public void writeRequest(Transaction trans)
  {
    // A new request object is built for each transaction, carrying the value pending at the time
    // writeRequest runs.
    IntegerObject request = new IntegerObject(
        PortContext.fromName("idu", true),
        580,
        0);
    request.setValue(DataConverter.fromBoolean(
        mutePending));
    trans.add(request);
  }

  public void onAccepted(Object[] items)
  {
    changed = false;
    muteState = mutePending;
    // Both outcomes call stop after updating state, so the monitor cycle ends whether or not the
    // write took effect.
    stop();
  }

  public void onRejected(Transaction trans)
  {
    // changed is set only here, so isRejected is true only after a rejection.
    changed = true;
    mutePending = muteState;
    stop();
  }
}
