package unnamed;

/**
 * Reads and writes the timeslot type of an Ethernet card's transport channels
 * (inuEsConfigTimeslotType, 431): the code of a CapacitySetting.
 */
public class TimeslotTypeCommand extends AbstractTerminalCommand {

    private final ModeSelector modes;

    public TimeslotTypeCommand(String name, Context context, Binding binding, ModeSelector modes) {
        super(name, context, binding);
        Preconditions.checkNotNull(modes);
        this.modes = modes;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 431, 0));
    }

    /**
     * A type the selector does not take keeps the current one and is reported.
     */
    public void onPrepared(Object[] values) {
        int code = ((IntegerObject) values[0]).getValue();
        try {
            modes.setMode(CapacitySetting.fromCode(code));
        } catch (IllegalArgumentException e) {
            logChange("Timeslot type", "Invalid/Unknown", modes.getMode().getName2());
        }
        finish();
    }

    public void onSend(Transaction transaction) {
        IntegerObject type = new IntegerObject(getWriteKey(), 431, 0);
        type.setValue(modes.getMode().getCode());
        transaction.add(type);
    }
}
