/*
 * Reads and writes a radio's capacity code, modulation type and bandwidth as three integer fields
 * of a terminal transaction. prepare queues reads of fields 17, 13 and 14, and onPrepared receives
 * their values in that order. It applies capacity first, then bandwidth and modulation, to the
 * shared settings object, and then finishes the command. onSend writes the same fields from the
 * settings in reverse order. Values that the settings types reject are logged as changes instead
 * of failing the command.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * This class is used to set bandwidth and capacity.
 */
public class ModulationCommand extends AbstractTerminalCommand {
    /**
     * Scale zero, so multiplying a bandwidth by it shifts three decimal places: a bandwidth of 7.5
     * becomes 7500.0 and is sent as 7500.
     */
    private final static BigDecimal THOUSAND = new BigDecimal( BigInteger.valueOf( 1000 ), 0 ) ;

    private final ModulationSettings radio;

    public ModulationCommand(String label, Context context, Binding binder,
            ModulationSettings radio ) {
        super( label, context, binder );

        Preconditions.checkNotNull(radio);
        this.radio = radio;
    }

    public void prepare( Transaction simulator ) {
        IntegerObject request;

        // The order of these reads fixes the argument indices used in onPrepared.
        request = new IntegerObject(getReadKey(), 17, 0);
        simulator.add(request);

        request = new IntegerObject(getReadKey(), 13, 0);
        simulator.add(request);

        request = new IntegerObject(getReadKey(), 14, 0);
        simulator.add(request);
    }

    /**
     * Writes go in the reverse order: capacity code, then modulation type, then bandwidth.
     */
    public void onSend( Transaction simulator ) {
        IntegerObject item;
        int value;
        BigDecimal decimalValue;

        item = new IntegerObject(getWriteKey(), 14, 0);
        value = radio.getCapacity().getCode();
        item.setValue( value );
        simulator.add(item);

        item = new IntegerObject(getWriteKey(), 13, 0);
        value = radio.getModulation().getType();
        item.setValue( value );
        simulator.add(item);

        item = new IntegerObject(getWriteKey(), 17, 0);
        decimalValue = radio.getModulation().getBandwidth() ;
        // longValue drops any fraction below a thousandth, and the cast to int keeps only the low
        // 32 bits.
        value = (int) decimalValue.multiply( THOUSAND).longValue() ;
        item.setValue( value );
        simulator.add(item);
    }

    public void onPrepared(Object[] arguments) {
        Object item;
        // arguments[2] is field 14 (capacity code). arguments[0] and arguments[1] are fields 17
        // and 13 (bandwidth and type). Capacity is applied first.
        item = arguments[2];
        applyCapacity( item );

        item = arguments[0];
        Object item2 = arguments[1];
        applyBandwidth( item, item2 );

        finish();
    }

    private void applyBandwidth( Object item, Object item2 ) {
        IntegerObject intItem;
        int value;
        int type;
        BigDecimal value2;

        intItem = (IntegerObject) item;
        value = intItem.getValue();

        value2 = DataConverter.toUnsignedDecimal( value ) ;

        IntegerObject intItem2;
        intItem2 = (IntegerObject) item2;
        type = intItem2.getValue();

        // If the type and bandwidth form no known Snapshot, the current modulation is kept and the
        // unknown pair is logged against its name.
        try {
            Snapshot snapshot = Snapshot.valueOf( type, value2 );
            radio.setModulation( snapshot );
        }
        catch (IllegalArgumentException ignored) {
            String name = "Bandwidth/Modulation";
            String avalue = "Unknown (" + type + ", " + value2 + ")";
            String defvalue = radio.getModulation().getName() ;
            logChange( name, avalue, defvalue );
        }
    }

    private void applyCapacity( Object item ) {
        IntegerObject intItem;
        int value;

        intItem = (IntegerObject) item;
        value = intItem.getValue();

        try {
            CircuitRate rate = CircuitRate.fromChannelCount( value );
            radio.setCapacity( rate );
        }
        catch (IllegalArgumentException ignored) {
            // Unlike bandwidth, an unknown capacity code does not keep the old value: capacity is
            // set to UNKNOWN before logging.
            radio.setCapacity( CircuitRate.UNKNOWN );
            String name = "Capacity";
            String avalue = "Unknown (" + value + ")";
            String defvalue = CircuitRate.UNKNOWN.getName2() ;
            logChange( name, avalue, defvalue );
        }
    }
}
