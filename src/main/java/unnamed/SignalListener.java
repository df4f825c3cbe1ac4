/*
 * Moves the band between the terminal and band: prepare queues a read, onPrepared turns the reply
 * into a mode on band and finishes, and onSend queues a write of that mode.
 */
package unnamed;

/**
 * Reads and writes the ODU's Tx band (138, true for the upper band).
 */
public class SignalListener extends AbstractTerminalCommand {
    private final Refreshable3 band;

    public SignalListener(String name, Context context, Binding binding, Refreshable3 band) {
        super(name, context, binding);
        Preconditions.checkNotNull(band);
        this.band = band;
    }

    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 138, 0));
    }

    public void onPrepared(Object[] values) {
        IntegerObject value = (IntegerObject) values[0];
        ConnectionMode mode;
        try {
            mode = DataConverter.toTruthValue(value.getValue()) ? ConnectionMode.UPPER : ConnectionMode.LOWER;
        } catch (IllegalArgumentException e) {
            mode = ConnectionMode.UNKNOWN;
            logChange("ODU Tx Band", "Unknown (" + value.getValue() + ")", mode.getDescription());
        }
        band.setMode(mode);
        finish();
    }

    public void onSend(Transaction transaction) {
        ConnectionMode mode = band.getMode();
        // Without this check UNKNOWN would be sent as the lower band, since only UPPER maps to
        // true, so the command finishes with nothing added.
        if (mode == ConnectionMode.UNKNOWN) {
            finish();
            return;
        }
        IntegerObject value = new IntegerObject(getWriteKey(), 138, 0);
        value.setValue(DataConverter.fromBoolean(mode == ConnectionMode.UPPER));
        transaction.add(value);
    }
}
