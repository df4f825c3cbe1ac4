/*
 * Sends an access level and an encoded credential string to the device. It registers with the
 * selector at construction and asks it for an update each time setPassword is called. writeRequest
 * packs both values into one octet-string object, and the accept or reject callback sets the
 * result flag and refreshes.
 */
package unnamed;

public class PluginStateCommand extends BasePanel implements PasswordService, Observer3 {


  private Access state;
  private String payload;
  private boolean done = false;
  private Selector owner;

  public PluginStateCommand(String name, Selector model, NamedSource source) {
    super(source);
    owner = model;
    owner.addClient(this);
  }


  public void setPassword(Access newState, String stateString) {
    // NONE is refused. Clearing done keeps wasSuccessful false until onAccepted runs.
    if (newState == Access.NONE) throw new IllegalArgumentException();
    done = false;
    state = newState;
    payload = stateString;
    owner.requestUpdate();
  }

  public boolean wasSuccessful() {
    return done;
  }

  /**
   * Must follow setPassword; before that, state is null and this throws NullPointerException.
   */
  public void writeRequest(Transaction tx) {
    PortContext port = PortContext.fromName( ContextId.IDU.toString(), true);
    // The access level's code fills the third constructor argument, and the payload bytes come
    // from CredentialCodec.
    OctetString newState = new OctetString(port, 585, state.getCode());
    newState.setOctets(payloadBytes());
    tx.add(newState);
  }

  private byte[] payloadBytes() {
    return CredentialCodec.encode(payload);
  }

  public void onAccepted(Object[] values) {
    done = true;
    refresh();
  }

  public void onRejected(Transaction tx) {
    done = false;
    refresh();
  }


}
