package unnamed;

/**
 * Reads and writes the terminal's XP4 compatibility mode (engEclipseEthXp4Mode, 589, a truth
 * value) into a BookBuffer.
 */
public class BookBufferHandler extends AbstractTerminalCommand {

    private final BookBuffer setting;

    public BookBufferHandler(String name, Context context, Binding binding, BookBuffer setting) {
        super(name, context, binding);
        Preconditions.checkNotNull(setting);
        this.setting = setting;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 589, 0));
    }

    /**
     * A value that is no truth value leaves XP4 mode off and is reported.
     */
    public void onPrepared(Object[] values) {
        int value = ((IntegerObject) values[0]).getValue();
        try {
            setting.setXp4Mode(DataConverter.toTruthValue(value));
        } catch (IllegalArgumentException e) {
            setting.setXp4Mode(false);
            logChange("XP4 Compatibility", "Invalid/Unknown", "false");
        }
        finish();
    }

    public void onSend(Transaction transaction) {
        IntegerObject value = new IntegerObject(getWriteKey(), 589, 0);
        value.setValue(DataConverter.fromBoolean(setting.isXp4Mode()));
        transaction.add(value);
    }
}
