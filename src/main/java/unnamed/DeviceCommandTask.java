/*
 * Sends one request through a fresh RequestRunner on each call to execute. The runner's client
 * writes a single IntegerObject that carries the given index, with its value set to true. Accepted
 * and rejected replies are both ignored.
 */
package unnamed;

public class DeviceCommandTask extends BasePanel {
  private RequestRunner taskRunner;
  private Binding context;
  private Context session;

  public DeviceCommandTask(String name, Binding context, Context session, NamedSource source) {
    super(source);
    this.context = context;
    this.session = session;
  }

  /**
   * Each call starts a new RequestRunner and replaces taskRunner with it.
   */
  public void execute(int index) {
    taskRunner = new RequestRunner(session, context);
    taskRunner.addClient(new Observer3() {

      {
        // The field below has no initializer of its own, so this value, copied from index, is
        // kept.
        value = index;
      }

      private int value;

      public void writeRequest(Transaction transaction) {
        IntegerObject request = new IntegerObject(taskRunner.getHandle(),
                                   741,
                                   value);
        request.setValue(DataConverter.fromBoolean(true));
        transaction.add(request);
      }

      public void onAccepted(Object[] data) {
      }

      public void onRejected(Transaction transaction) {
      }
    });
    taskRunner.requestUpdate();
  }
}
