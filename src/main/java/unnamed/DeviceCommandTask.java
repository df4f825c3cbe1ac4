package unnamed;

public class DeviceCommandTask extends BasePanel {
  private Session taskRunner;
  private Binding context;
  private Context session;

  public DeviceCommandTask(String name, Binding context, Context session, NamedSource source) {
    super(source);
    this.context = context;
    this.session = session;
  }

  /**
   * Each call starts a new Session and replaces taskRunner with it.
   */
  public void execute(int index) {
    taskRunner = new Session(session, context);
    taskRunner.addListener(new SessionCallback() {

      {
        value = index;
      }

      // No initializer here on purpose: one would run after the block above and reset the captured
      // index to 0.
      private int value;

      public void buildRequest(Transaction transaction) {
        IntegerObject request = new IntegerObject(taskRunner.getHandle(),
                                   741,
                                   value);
        request.setValue(DataConverter.fromBoolean(true));
        transaction.add(request);
      }

      public void handleResponse(Object[] data) {
      }

      public void finish(Transaction transaction) {
      }
    });
    taskRunner.start();
  }
}
