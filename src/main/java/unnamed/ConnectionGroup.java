/*
 * Drives connect and disconnect requests for each of the group's items through one shared
 * ListenerGroup. The rate, enable, start and stop calls are passed straight to that group. On each
 * process call, old labels and listeners are cleared, then each item gets two RadioConnection2
 * listeners: one with an attaching ChannelAction and one with a detaching ChannelAction. A
 * ChannelAction adds a DisplayString request for its slot to the transaction. When values come
 * back, the first value becomes the slot's label or alternate label; when a result arrives, the
 * slot gets "----" instead. Both paths then re-initialize the group and fire a change.
 */
package unnamed;

public class ConnectionGroup extends AbstractLabeledItem {
  private final ListenerGroup controller = new ListenerGroup();
  private final int rank = 1;
  private final Context source2;
  private final Binding binding;

  public ConnectionGroup(String label, Context source, Binding binding, Attributes attributes, NamedSource context) {
    super(label, attributes, context);

    this.source2 = source;
    this.binding = binding;
  }

  public void applyRate(int poll) {
    controller.setLevel(poll);
  }

  public void notifyActive(boolean state) {
    controller.setEnabled(state);
  }

  public void startHardware() {
    controller.activate();
  }

  public void stopHardware() {
    controller.deactivate();
  }

  /**
   * Labels and listeners are cleared before the rebuild. Without this, repeated process calls
   * would stack the listeners from earlier item lists.
   */
  public void process() {
    clearLabels();

    NamedItem2[] idus = getItems();
    controller.clear();

    for (int i = 0; i < idus.length; ++i) {
      NamedItem2 slot = idus[i];

      // One ChannelAction object is passed as both constructor arguments; it implements both
      // DataListener and TransactionListener.
      ChannelAction connect = new ChannelAction(slot, true);
      controller.addListener(new RadioConnection2(connect, connect, source2, binding));

      ChannelAction disconnect = new ChannelAction(slot, false);
      controller.addListener(new RadioConnection2(disconnect, disconnect, source2, binding));
    }

    super.process();
  }

  private class ChannelAction implements DataListener, TransactionListener {
    private final NamedItem2 slot;
    private final boolean attach;
    /**
     * Captures the enclosing group so it can be handed to the static helpers below.
     */
    private final ConnectionGroup owner = ConnectionGroup.this;

    public ChannelAction(NamedItem2 slot, boolean attach) {
      this.slot = slot;
      this.attach = attach;
    }

    @Override
    public void onEvent(Transaction l) {
      // The slot's template name picks the port context, with attach choosing FORWARD and detach
      // choosing REVERSE. A name fromName does not know, such as "slot13", throws
      // IllegalArgumentException here.
      PortContext ctx = PortContext.fromName(slot.getTemplate().getName(), attach);
      l.add(new DisplayString(ctx, 329, 1));
    }

    @Override
    public void onValues(Object[] objects) {
      // Expects the first value to be the DisplayString requested in onEvent. An empty array or a
      // value of another type throws here.
      DisplayString m = (DisplayString) objects[0];
      if (attach) {
        ConnectionGroup.attachSideA(owner, slot, m.getValue());
      } else {
        ConnectionGroup.detachSideA(owner, slot, m.getValue());
      }
      ConnectionGroup.refreshB(owner);
      ConnectionGroup.finalizeA(owner);
    }

    @Override
    public void onResult(Transaction l, Element2 mv) {
      // On a result, the value shown for the slot becomes "----": the main label when attaching,
      // the alternate label when detaching.
      if (attach) {
        ConnectionGroup.attachSideB(owner, slot, "----");
      } else {
        ConnectionGroup.detachSideB(owner, slot, "----");
      }
      ConnectionGroup.refreshA(owner);
      ConnectionGroup.finalizeB(owner);
    }
  }

  /**
   * The A and B helpers do the same work: both attach helpers set the label, both detach helpers
   * set the alternate label, both refresh helpers call initialize, and both finalize helpers fire
   * a change.
   */
  public static void attachSideA(ConnectionGroup owner, NamedItem2 slot, String tag) {
    owner.setLabel(slot, tag);
  }

  public static void detachSideA(ConnectionGroup owner, NamedItem2 slot, String tag) {
    owner.setAltLabel(slot, tag);
  }

  public static void refreshB(ConnectionGroup owner) {
    owner.initialize();
  }

  public static void finalizeA(ConnectionGroup owner) {
    owner.fireChanged();
  }

  public static void attachSideB(ConnectionGroup owner, NamedItem2 slot, String tag) {
    owner.setLabel(slot, tag);
  }

  public static void detachSideB(ConnectionGroup owner, NamedItem2 slot, String tag) {
    owner.setAltLabel(slot, tag);
  }

  public static void refreshA(ConnectionGroup owner) {
    owner.initialize();
  }

  public static void finalizeB(ConnectionGroup owner) {
    owner.fireChanged();
  }

}
