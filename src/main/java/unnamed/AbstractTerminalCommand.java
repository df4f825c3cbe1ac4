package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class encapsulates a simple read/send harness, as often found
 * with commands to the terminal.
 */
public abstract class AbstractTerminalCommand extends StatefulComponent
    implements FrameListener {
  private Packet pending = null;
  private RequestCallback callback = new RequestCallback(this);

  private SendCallback sendCallback = new SendCallback(this);
  private ReceiveCallback receiveCallback = new ReceiveCallback(this);

  private RadioConnection session = null;
  private List messages = new ArrayList();
  private List errors = new ArrayList();
  private boolean ready = true;
  /**
   * begin stores its isReceive argument here, so true means the receive phase started by
   * onSuspend. false means the request phase started by onActivate.
   */
  private boolean sendMode = true;
  private boolean finished = false;

  /**
   * Reset to empty at each begin. setData replaces it.
   */
  private int[] data = new int[0];
  private int state = 0;

  private final Binding context;
  private final Context connection;
  private boolean interrupted;

  /**
   * Initializes a new instance.
   * 
   * @param _name
   *          the name
   * @param _connection
   *          the connection
   * @param _context
   *          the context
   */
  public AbstractTerminalCommand(String _name, Context _connection,
      Binding _context) {
    super(_name);
    if (_connection == null || _context == null) {
      throw new NullPointerException();
    }

    connection = _connection;
    context = _context;
  }

  /**
   * On activate.
   */
  public void onActivate() {
    // With nothing to send, the command finishes at once; what an earlier write recorded (a
    // refusal's errors) is dropped first, so this read does not report it again as its own failure.
    if (needsSend()) {
      begin(false);
    } else {
      clearState();
      finish();
    }
  }

  /**
   * On suspend.
   */
  public void onSuspend() {
    if (needsReceive()) {
      begin(true);
    } else {
      finish();
    }
  }

  /**
   * Returns whether we can proceed past preliminary setup phase, or
   * not.
   * 
   * @return <code>True</code> if the steps after setup need to be
   *         performed.
   */
  public final boolean isReady() {
    return ready;
  }

  private void begin(boolean isReceive) {
    // Per-run state, including errors and messages, is cleared before the session opens. This lets
    // the outcome reflect this run only.
    finished = false;
    sendMode = isReceive;
    ready = true;
    pending = null;
    clearState();

    // Cleared first, so that if open throws, no earlier session is left for finish to leave or
    // cancel.
    session = null;
    session = EventHub.getInstance().get(getKeyStore(), null);

    if (session == null) {
      // A null session is recorded as "Cannot connect" and ends the run.
      reportUnreachable();
      finish();
      return;
    }

    // The command joins before anything is sent. finish leaves the session.
    joinSession();
    data = new int[0];

    // Send the request.
    if (!sendMode) {
      sendRequest();
    } else {
      proceed(true);
    }
  }

  private void joinSession() {
    if (session != null)
      session.addListener(this);
  }

  private void leaveSession() {
    if (session != null)
      session.removeListener(this);
  }

  private void sendRequest() {
    if (session != null) {
      Transaction transaction = new Transaction();
      prepare(transaction);

      // in case we have nothing to send
      if (transaction.toArray().length <= 0)
        proceed(true);

      else
        try {
          pending = session.sendCommand(callback, null, transaction, 2,
              1, 0);
        } catch (Exception e) {
          // Any send failure is recorded as DISRUPTED and ends the run.
          reportState(ConnectionState.DISRUPTED);
          finish();
        }
    }

  }

  private void proceed(boolean flag) {
    // ready chooses the hook: onSend or onReceive when ready, onWrite or onRead when not. Their
    // default bodies all call finish.
    ready = flag;

    if (session != null) {

      Transaction transaction = new Transaction();
      if (sendMode) {
        if (isReady())
          onSend(transaction);
        else
          onWrite(transaction);

        // if the user has already
        //finished the process, do not send or receive any further
        //commands
        if (finished)
          return;

        try {

          pending = session.sendCommand(receiveCallback, null, transaction,
              8, 1, 0);
        } catch (Exception e) {
          reportState(ConnectionState.DISRUPTED);
          finish();
        }
      } else

        try {
          if (isReady()) {
            onReceive(transaction);
          }
          // As in the send phase, nothing more is sent once a hook has finished the command.
          if (finished)
            return;
          // The state code picks the follow-up. Codes 0 and 1 call onRead when not ready. Code 2
          // sends only when ready, and otherwise sends nothing.
          switch (state) {

          case 0:
            if (!isReady()) {
              onRead(transaction);
            }
            if (finished)
              break;
            // Empty transactions are only logged and are still sent.
            if (transaction.size() == 0)
              System.out.println(this
                  + " I am trying to make an empty transation!");

            pending = session.sendCommand(sendCallback, null,
                transaction, 2, 1, 0);
            break;

          case 1:
            if (!isReady()) {
              onRead(transaction);
            }
            if (finished)
              break;

            if (transaction.size() == 0)
              System.out.println(this
                  + " I am trying to make an empty transation!");

            pending = session.sendCommand(sendCallback, null,
                transaction, 4, 1, 0);
            break;

          case 2:
            if (isReady()) {
              if (transaction.size() == 0)
                System.out.println(this
                    + " I am trying to make an empty transation!");

              pending = session.sendCommand(sendCallback, null,
                  transaction, 4, Integer.MAX_VALUE, 0);
            }
            break;

          default:
            reportState(ConnectionState.DISRUPTED);
            finish();
            break;
          }
        } catch (Exception e) {
          e.printStackTrace();

          reportState(ConnectionState.DISRUPTED);
          finish();
        }
    }
  }

  public void onStop() {
    cancelPending();
  }

  private void cancelPending() {
    // Errors from cancel are ignored. pending is cleared only when a session exists.
    if (session != null && pending != null) {
      try {
        session.cancel(pending);
      } catch (Exception e) {
        // Do nothing
      }
      pending = null;
    }
  }

  /**
   * Prepares the subclass for an operation with the terminal.
   * 
   * @param message
   *          the message
   */
  public void prepare(Transaction message) {
  }

  /**
   * On send.
   * 
   * @param transaction
   */
  public void onSend(Transaction transaction) {
    finish();
  }

  /**
   * On receive.
   * 
   * @param transaction
   */
  public void onReceive(Transaction transaction) {
    finish();
  }

  /**
   * On write.
   * 
   * @param transaction
   */
  public void onWrite(Transaction transaction) {
    finish();
  }

  /**
   * On read.
   * 
   * @param transaction
   */
  public void onRead(Transaction transaction) {
    finish();
  }

  /**
   * Receives the values of the request that prepare built. Unless this finishes the command, the
   * run goes on with onReceive.
   *
   * @param values
   *          the response objects, in request order
   */
  public void onPrepared(Object[] values) {
  }

  /**
   * Receives the values of each request built by onReceive or onRead (one row at a time for a
   * table walk). Unless this finishes the command, the run goes on with onRead.
   *
   * @param values
   *          the response objects, in request order
   */
  public void onValues(Object[] values) {
  }

  /**
   * Returns whether we need to send.
   * 
   * @return True, if we need to send.
   */
  public boolean needsSend() {
    return true;
  }

  /**
   * Returns whether we need to receive.
   * 
   * @return True, if we need to receive.
   */
  public boolean needsReceive() {
    return true;
  }

  /**
   * Finishes the operation.
   */
  public final void finish() {
    // The session is left and any pending send cancelled before the outcome is reported. finished
    // is set after the hooks called here, which still see it false, and before the outcome is
    // reported, so a run that a listener starts at once is not taken for this finished one.
    leaveSession();
    cancelPending();

    // A read that ended without errors hands over what it collected.
    if (!sendMode && !interrupted && !hasErrors())
      complete();
    finished = true;

    // The outcome is chosen in this order. interrupted is reported as not responding, any error as
    // failure, remaining messages as success with warnings, and nothing recorded as success.
    if (interrupted) {
      // interrupted is set by handleResponse when a transaction has context id 71.
      addError("Module is not responding.");
      notifyDeleted(buildMessages());
    } else if (hasErrors())
      notifyCreated(buildMessages());
    else if (hasMessages())
      notifyUpdated(buildMessages());
    else
      notifyCleared();
  }

  /**
   * Called by finish when a read (onActivate) ends without errors, before the outcome is
   * reported; a table walk hands over the rows it collected here. By default nothing happens.
   */
  public void complete() {
  }

  /**
   * Adds a row to the list of messages. This records a configuration
   * change.
   * 
   * @param b
   *          the b
   * @param before
   *          the before
   * @param after
   *          the after
   */
  public final void logChange(String b, String before, String after) {
    Preconditions.checkNotNull(b, before, after);

    // logChange("name", "abcdef", "abc") records "Changed 'name' from 'abcdef' to 'abc'".
    StringBuffer result = new StringBuffer();
    result.append("Changed '");
    result.append(b);
    result.append("' from '");
    result.append(before);
    result.append("' to '");
    result.append(after);
    result.append("'");

    addMessage(result);
  }

  /**
   * Adds a row to the list of messages.
   * 
   * @param msg
   *          the msg
   */
  public final void addMessage(String msg) {
    assert msg != null;

    messages.add(msg);
  }

  private void addMessage(StringBuffer b) {
    addMessage(b.toString());
  }

  /**
   * Adds an error to the list of errors.
   * 
   * @param msg
   *          the msg
   */
  public final void addError(String msg) {
    assert msg != null;

    errors.add(msg);
  }

  /**
   * Adds an array of errors to the list of errors.
   * 
   * @param errs
   *          the errors
   */
  public final void addErrors(String[] errs) {
    assert errs != null;

    errors.addAll(Arrays.asList(errs));
  }

  /**
   * Adds the contents of the buffer to the list of errors or messages.
   * 
   * @param buffer
   *          the buffer
   */
  public final void addBuffer(MessageBuffer buffer) {
    // With the header flag, each line becomes a separate error. Otherwise the whole buffer is one
    // message.
    if (buffer.hasHeaderFlag())
      addErrors(buffer.toLines());
    else
      addMessage(buffer.toString());
  }

  public final PortContext getReadKey() {
    // Same element name as getWriteKey, with the flag true (active) instead of false (inactive).
    return PortContext.fromName(getContext().getString(), true);
  }

  public final PortContext getWriteKey() {
    return PortContext.fromName(getContext().getString(), false);
  }

  private boolean hasMessages() {
    // Errors count too, but finish checks hasErrors first, so onRejected is reached only with
    // messages alone.
    return !messages.isEmpty() || !errors.isEmpty();
  }

  private boolean hasErrors() {
    return !errors.isEmpty();
  }

  private void clearState() {
    errors.clear();
    messages.clear();
    interrupted = false;
  }

  private String[] buildMessages() {
    if (hasErrors())
      return MessageBuffer.failureReport(
          getState() != 2, getContext()
              .toString(), errors);
    return MessageBuffer.inconsistencyReport(getContext(), messages);
  }

  /**
   * On accepted.
   * 
   * @param messages
   *          the messages
   */
  public void onAccepted(Object[] messages) {
  }

  /**
   * On rejected.
   * 
   * @param messages
   *          the messages
   */
  public void onRejected(Object[] messages) {
  }

  /**
   * On timed out.
   * 
   * @param messages
   *          the messages
   */
  public void onTimedOut(Object[] messages) {
  }

  /**
   * On reset.
   */
  public void onReset() {
  }

  /** On connected. */
  public void onConnected() {
  }

  /**
   * Truncates a string to a specific length. Doing so modifies a
   * configuration item. We report the change.
   * 
   * @param b
   *          the b
   * @param string
   *          the string
   * @param length
   *          the length
   * @return String truncated
   */
  public final String truncate(String b, String string, int length) {
    assert b != null;
    assert string != null;
    assert length > 0;

    // length must not exceed the string length, or substring throws. The change is logged even
    // when nothing is cut. truncate("name", "abcdef", 3) returns "abc".
    String truncated = string.substring(0, length);

    logChange(b, string, truncated);

    return truncated;
  }

  /**
   * Gets the element.
   * 
   * @return the element
   */
  public final Element2 getContext() {
    return context.getElement();
  }

  public final IpAddress getKeyStore() {
    return connection.getAddress();
  }

  /**
   * Sets the data.
   * 
   * @param newData
   *          the data
   */
  public final void setData(int[] newData) {
    assert newData != null;

    data = newData;
  }

  /**
   * Sets the state code.
   * 
   * @param code
   *          the code
   */
  public final void setStateCode(int code) {
    switch (code) {
    case 0:
    case 1:
    case 2:
      state = code;
      break;

    // Codes outside 0 to 2 become 0.
    default:
      state = 0;
      break;
    }
  }

  /**
   * On event.
   * 
   * @param ev
   *          the ev
   */
  public void onStatusChanged(StatusEvent ev) {
    if (ev.getStatus() == ConnectionState.UP) {
      onConnected();
    } else {
      reportState(ev.getStatus());
      finish();
    }
  }

  private void handleResponse(Transaction transaction) {
      if (transaction.getContextId() == 71)
        interrupted = true;
      else
        addErrors(ErrorMessages.buildErrorSummary(transaction));
  }

  private void reportCorrupt() {
    addError("Corrupted data is coming from the terminal.");
  }

  private void reportUnreachable() {
    addError("Cannot connect to the terminal.");
  }

  private void reportState(ConnectionState state) {
    addError(state.toString());
  }

  /**
   * These static accessors expose private state and steps to code holding a command reference.
   */
  public static int[] getData(AbstractTerminalCommand command) {
    return command.data;
  }

  public static void handleResponse(AbstractTerminalCommand command,
      Transaction transaction) {
    command.handleResponse(transaction);
  }

  public static boolean isFinished(AbstractTerminalCommand command) {
    return command.finished;
  }

  public static void proceed(AbstractTerminalCommand command,
      boolean flag) {
    command.proceed(flag);
  }

  public static void reportCorrupt(AbstractTerminalCommand command) {
    command.reportCorrupt();
  }

  public static int getStateCode(AbstractTerminalCommand command) {
    return command.state;
  }
}
