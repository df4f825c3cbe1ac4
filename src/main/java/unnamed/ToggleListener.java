package unnamed;

/**
 * Reads and writes whether address learning is disabled on an Ethernet card
 * (inuEsConfigLearnDisable, 573, a truth value) into a ToggleOption.
 */
public class ToggleListener extends AbstractTerminalCommand {

    private final ToggleOption option;

    public ToggleListener(String name, Context context, Binding binding, ToggleOption option) {
        super(name, context, binding);
        Preconditions.checkNotNull(option);
        this.option = option;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 573, 0));
    }

    /**
     * A value that is no truth value leaves learning enabled and is reported.
     */
    public void onPrepared(Object[] values) {
        int value = ((IntegerObject) values[0]).getValue();
        try {
            option.setEnabled2(DataConverter.toTruthValue(value));
        } catch (IllegalArgumentException e) {
            option.setEnabled2(false);
            logChange("Disable Address Learning", "Invalid/Unknown", "false");
        }
        finish();
    }

    public void onSend(Transaction transaction) {
        IntegerObject value = new IntegerObject(getWriteKey(), 573, 0);
        value.setValue(DataConverter.fromBoolean(option.isEnabled()));
        transaction.add(value);
    }
}
