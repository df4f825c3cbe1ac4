package unnamed;

/**
 * Reads the number of AUX ports (object 283) into a LevelSink. It writes nothing.
 */
public class ItemSettingsProcessor extends AbstractTerminalCommand {
    private final LevelSink sink;

    public ItemSettingsProcessor(String name, Context context, Binding binding, LevelSink sink) {
        super(name, context, binding);
        Preconditions.checkNotNull(sink);
        this.sink = sink;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 283, 0));
    }

    /**
     * The count is passed on as read; the read ends here.
     */
    public void onPrepared(Object[] values) {
        sink.setLevel(((IntegerObject) values[0]).getValue());
        finish();
    }

    public boolean needsReceive() {
        return false;
    }
}
