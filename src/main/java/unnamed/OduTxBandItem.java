/*
 * Reads the ODU transmit band, then a series of spacing values for it, into the spacing provider.
 * prepare asks for key 138, and onPrepared maps the reply to the upper or lower band. onReceive
 * clears the provider and asks for key 139; each non-zero reply is stored under the current band,
 * and a reply of 0 finishes.
 */
package unnamed;

import java.math.BigDecimal;

public class OduTxBandItem extends AbstractTerminalCommand {
    private ConnectionMode band;
    private final SpacingProvider source;

    public OduTxBandItem(String name, Context context, Binding mapper, SpacingProvider source1) {
        super(name, context, mapper);
        Preconditions.checkNotNull(source1);
        source = source1;
    }

    public void prepare(Transaction transaction) {
        setStateCode(0);
        transaction.add(new IntegerObject(getReadKey(), 138, 0));
    }

    public void onPrepared(Object[] responses) {
        IntegerObject geo = (IntegerObject) responses[0];
        try {
            band = DataConverter.toTruthValue(geo.getValue()) ? ConnectionMode.UPPER : ConnectionMode.LOWER;
        } catch (Exception e) {
            // Any exception while converting, not only an unexpected value, sets the band to
            // unknown and logs the raw value.
            band = ConnectionMode.UNKNOWN;
            logChange("ODU Tx Band", "Unknown (" + geo.getValue() + ")", band.getDescription());
        }
    }

    public void onReceive(Transaction transaction) {
        setStateCode(2);
        source.clearAll();
        sendCommand(transaction);
    }

    public void onRead(Transaction transaction) {
        sendCommand(transaction);
    }

    private void sendCommand(Transaction transaction) {
        transaction.add(new IntegerObject(getReadKey(), 139, 0));
    }

    public void onSend(Transaction transaction) {

    }

    public void onValues(Object[] responses) {
        IntegerObject value = (IntegerObject) responses[0];

        if (value.getValue() == 0) {
            finish();
        } else {
            BigDecimal decimal = DataConverter.readDecimal(value);
            // Uses the band set in onPrepared, so that step must already have run.
            source.addSpacing(band, decimal);
        }
    }
}
