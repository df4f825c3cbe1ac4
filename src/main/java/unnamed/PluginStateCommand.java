package unnamed;

public class PluginStateCommand extends BasePanel implements CommandSource, Acknowledgeable {


  private Access state;
  private String payload;
  private boolean done = false;
  private Selector owner;

  public PluginStateCommand(String name, Selector model, NamedSource source) {
    super(source);
    owner = model;
    owner.attach(this);
  }


  public void setState(Access newState, String stateString) {
    // NONE is refused. Clearing done keeps isDone false until apply runs.
    if (newState == Access.NONE) throw new IllegalArgumentException();
    done = false;
    state = newState;
    payload = stateString;
    owner.markChanged();
  }

  public boolean isDone() {
    return done;
  }

  /**
   * Must follow setState; before that, state is null and this throws NullPointerException.
   */
  public void write(Transaction tx) {
    PortContext port = PortContext.fromName( ContextId.IDU.toString(), true);
    OctetString newState = new OctetString(port, 585, state.getCode());
    newState.setOctets(payloadBytes());
    tx.add(newState);
  }

  private byte[] payloadBytes() {
    return PayloadCodec.encode(payload);
  }

  public void apply(Object[] values) {
    // Marks the command done whatever the received values hold.
    done = true;
    refresh();
  }

  public void reset(Transaction tx) {
    done = false;
    refresh();
  }


}
