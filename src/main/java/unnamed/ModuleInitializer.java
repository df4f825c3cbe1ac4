package unnamed;

/**
 * Opens a session that writes a single boolean request to the unit.
 */
public class ModuleInitializer implements Controller {
    private final Context context;

    private RequestRunner session;
    private final Binding config;

    /**
     * Creates a new initializer.
     * @see #start
     */
    public ModuleInitializer(final NamedSource source, final Binding config, final Context context) {
        this.config = config;
        this.context = context;
    }

    /**
     * Opens a session whose only request sets item 762 to <code>true</code>.
     */
    public void start() {
        session = new RequestRunner(context, config);
        // The observer is attached before the update, so it is registered by the time the session
        // starts.
        session.addClient(new Observer3() {
            private int counter;

            {
                counter = 0;
            }

            public void writeRequest(final Transaction transaction) {
                // counter starts at 0 and nothing here changes it, so every request carries 0 as
                // its third argument.
                IntegerObject request = new IntegerObject(session.getHandle(), 762, counter);
                request.setValue(DataConverter.fromBoolean(true));
                transaction.add(request);
            }

            public void onAccepted(Object[] responses) {
            }

            public void onRejected(Transaction transaction) {
            }
        });

        session.requestUpdate();
    }
}
