/*
 * Each receive clears the band source and asks for the three columns. onValues then reads each
 * returned row by position (0 the band, 1 the lowest, 2 the highest frequency) and adds it as a
 * band with that range.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Walks the ODU's band capability table: for each row the band (575) and its lowest (577) and
 * highest (578) Tx frequency.
 */
public class AgcListener extends AbstractTerminalCommand {
    private final BandSource bands;

    public AgcListener(String name, Context context, Binding binding, BandSource bands) {
        super(name, context, binding);
        Preconditions.checkNotNull(bands);
        this.bands = bands;
    }

    public void onReceive(Transaction transaction) {
        setStateCode(2);
        // Clearing first keeps bands from an earlier walk from lingering.
        bands.clearBands();
        transaction.add(new IntegerObject(getReadKey(), 575, 0));
        transaction.add(new IntegerObject(getReadKey(), 577, 0));
        transaction.add(new IntegerObject(getReadKey(), 578, 0));
    }

    public void onValues(Object[] values) {
        IntegerObject type = (IntegerObject) values[0];
        ConnectionMode band;
        try {
            band = ConnectionMode.fromCode(type.getValue());
        } catch (IllegalArgumentException e) {
            logChange("ODU Band", "Unknown (" + type.getValue() + ")", "not used");
            return;
        }
        BigDecimal low = DataConverter.readDecimal((IntegerObject) values[1]);
        BigDecimal high = DataConverter.readDecimal((IntegerObject) values[2]);
        bands.addBand(band, low, high);
    }
}
