package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Reads the ODU's Tx frequency (116) with its step (117) and range (118, 119), the Rx frequency
 * (120) and the T/R spacing (121), and writes the Tx frequency. Frequencies travel in kHz.
 */
public class FrequencyResolutionCommand extends AbstractTerminalCommand {
    private static final BigDecimal THOUSAND = new BigDecimal("1000");

    private final ForwardPowerMonitor frequencies;

    public FrequencyResolutionCommand(String name, Context context, Binding binding, ForwardPowerMonitor frequencies) {
        super(name, context, binding);
        Preconditions.checkNotNull(frequencies);
        this.frequencies = frequencies;
    }

    /**
     * onPrepared reads the answers by position, in this order.
     */
    public void prepare(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 116, 0));
        transaction.add(new IntegerObject(getReadKey(), 117, 0));
        transaction.add(new IntegerObject(getReadKey(), 118, 0));
        transaction.add(new IntegerObject(getReadKey(), 119, 0));
        transaction.add(new IntegerObject(getReadKey(), 120, 0));
        transaction.add(new IntegerObject(getReadKey(), 121, 0));
    }

    public void onPrepared(Object[] values) {
        BigDecimal tx = DataConverter.readDecimal((IntegerObject) values[0]);
        BigDecimal step = DataConverter.readDecimal((IntegerObject) values[1]);
        BigDecimal max = DataConverter.readDecimal((IntegerObject) values[2]);
        BigDecimal min = DataConverter.readDecimal((IntegerObject) values[3]);
        frequencies.setTxRange(min, max, step);
        try {
            frequencies.setTxFrequency(tx);
        } catch (IllegalArgumentException e) {
            // A frequency outside the range is brought to the nearest end of it,
            // then down onto the step grid counted from the minimum.
            BigDecimal fixed = tx.min(max).max(min);
            if (step.signum() > 0) {
                fixed = min.add(fixed.subtract(min).divide(step, 0, RoundingMode.DOWN).multiply(step));
            }
            logChange("Tx Frequency", tx.toString(), fixed.toString());
            frequencies.setTxFrequency(fixed);
        }
        frequencies.setRxFrequency(DataConverter.readDecimal((IntegerObject) values[4]));
        frequencies.setSpacing(DataConverter.readDecimal((IntegerObject) values[5]));
        finish();
    }

    public void onSend(Transaction transaction) {
        IntegerObject tx = new IntegerObject(getWriteKey(), 116, 0);
        tx.setValue((int) frequencies.getTxFrequency().multiply(THOUSAND).longValue());
        transaction.add(tx);
    }
}
