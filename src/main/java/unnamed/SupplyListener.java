/*
 * Reads two spacing values in one transaction and passes them to a ThresholdListener: prepare
 * queues both reads, and onPrepared takes the replies in that order, sets the thresholds and
 * finishes the command.
 */
package unnamed;

/**
 * Reads the lowest (123) and highest (122) T/R spacing of the ODU.
 */
public class SupplyListener extends AbstractTerminalCommand {
    private final ThresholdListener thresholds;

    public SupplyListener(String name, Context context, Binding binding, ThresholdListener thresholds) {
        super(name, context, binding);
        Preconditions.checkNotNull(thresholds);
        this.thresholds = thresholds;
    }

    /**
     * Object 123 is queued before 122 because onPrepared reads values[0] as the low threshold and
     * values[1] as the high one.
     */
    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 123, 0));
        transaction.add(new IntegerObject(getReadKey(), 122, 0));
    }

    public void onPrepared(Object[] values) {
        thresholds.setLowThreshold(DataConverter.readDecimal((IntegerObject) values[0]));
        thresholds.setHighThreshold(DataConverter.readDecimal((IntegerObject) values[1]));
        finish();
    }
}
