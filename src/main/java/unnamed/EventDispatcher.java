/*
 * Base class for factories that build a Builder for a session, choosing the handler from the
 * component type of a tree node. A TerminalType must be set through setSource before either create
 * method runs; otherwise they throw IllegalStateException. createWrapper passes that terminal type
 * to handleWithContext. createGroupWrapper reads the node's first child and sends the call to one
 * of eleven abstract handlers. getConfig looks up a TerminalHandler for the current terminal type
 * through a HandlerSelector held by each instance.
 */
package unnamed;

public abstract class EventDispatcher implements ModelFactory {
  private TerminalType owner = null;
  private final HandlerSelector cache = new HandlerSelector();

  /**
   * Later calls can replace the terminal type, and the most recent one is used by every create
   * call and by getConfig.
   */
  public final void setSource(TerminalType context) {
    Preconditions.checkNotNull(context);
    this.owner= context;
  }

  public final Builder createWrapper(Session model, Context context, Binding binding, ConfigurationSink state) {
    ensureContext();
    return handleWithContext(model, owner, context, binding, state);
  }

  public Builder createGroupWrapper(Session model, Context context, Binding binding,
    TreeNode2 object, ConfigurationSink state) {
    ensureContext();
    // The node is checked after the context, so when no terminal type is set the
    // IllegalStateException comes first, even for a null node.
    Preconditions.checkNotNull(object);

    // The result stays null when the type matches none of the listed constants, so callers can
    // receive null.
    Builder result= null;
    // The first child's component type picks the handler. Comparison is by identity, so each
    // branch matches only its own constants.
    ComponentType2 type= object.getFirstChild();

    // root
    if (type == ComponentType2.DATA_ACCESS_CARD) {
      result= handleRoot(model, context, binding, object, state);
    } else
      // leaf
      if (type == ComponentType2.ETHERNET_DATA_ACCESS_CARD
          || type == ComponentType2.ETHERNET_DATA_ACCESS_CARD_12) {
        result= handleLeaf(model, context, binding, object, state);
      } else
        // simple
        if (type == ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD) {
          result= handleSimple(model, context, binding, object, state);
        } else
          // group
          if (type == ComponentType2.AUXILIARY_CARD) {
            result= handleGroup(model, context, binding, object, state);
          } else
            // range
            if (type == ComponentType2.RADIO_ACCESS_CARD) {
              result= handleRange(model, context, binding, object, state);
            } else
              // link
              if (type == ComponentType2.NODE_CONTROLLER_CARD) {
                result= handleLink(model, context, binding, object, state);
              } else
                // flow
                if (type == ComponentType2.NODE_PROTECTION_CARD) {
                  result= handleFlow(model, context, binding, object, state);
                } else
                  // status
                  if (type == ComponentType2.FAN_CARD) {
                    result= handleStatus(model, context, binding, object, state);
                  } else
                    // shared
                    if (type == ComponentType2.LINK
                        || type == ComponentType2.PROTECTED_LINK
                        || type == ComponentType2.MULTIPLEXED_TRIBUTARY
                        || type == ComponentType2.PROTECTED_MULTIPLEXED_TRIBUTARY
                        || type == ComponentType2.TRIBUTARY
                        || type == ComponentType2.PROTECTED_TRIBUTARY) {
                      result= handleShared(model, context, binding, object, state);
                    } else
                      // collection
                      if (type == ComponentType2.RING) {
                        result= handleCollection(model, context, binding, object, state);
                      } else
                        // timers
                        if (type == ComponentType2.DUAL_PROTECTED_LINK) {
                        result= handleTimers(model, context, binding, object, state);
                      }

    return result;
  }

  public abstract Builder handleTimers(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleRoot(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleGroup(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleLeaf(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleSimple(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleRange(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleLink(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleFlow(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleStatus(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleShared(Session model, Context context,
      Binding binding, TreeNode2 object, ConfigurationSink state);

  public abstract Builder handleCollection(Session model,
      Context context, Binding binding, TreeNode2 object,
      ConfigurationSink state);

  /**
   * Unlike the create methods, this does not call ensureContext, so it also runs before setSource
   * has been called.
   */
  public TerminalHandler getConfig() {
    return cache.getHandler(owner);
  }

  /**
   * Implementations receive the terminal type set by setSource as owner, so they get it without
   * calling getContext.
   */
  public abstract Builder handleWithContext(Session model,
      TerminalType owner, Context context, Binding binding,
      ConfigurationSink state);

  public TerminalType getContext() {
    return owner;
  }

  /**
   * Guard shared by both create methods; it throws IllegalStateException with no message when
   * setSource has not been called.
   */
  private void ensureContext() {
    if (owner == null)
      throw new IllegalStateException();
  }
}
