/*
 * Reads modem capabilities through a terminal command and passes each one's capacity, modulation
 * snapshot and power level to an observer. Each request adds four integer fields that share the
 * index lastCapability. onValues reads values[0] to values[3] as rate, modulation, capacity and
 * power. It stops with error text on an unsupported modulation or capacity, and stops quietly when
 * the snapshot type is 0. Capability 1 clears the observer before its values are added.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class ModulationCapacityCommand extends AbstractTerminalCommand {
    private final Observer2 observer;
    private int lastCapability;

    public ModulationCapacityCommand(String name, Context c, Binding binding, 
                                     Observer2 observer) {
        super(name, c, binding);
        Preconditions.checkNotNull(observer);
        this.observer = observer;
    }

    public void onReceive(Transaction t) {
        setStateCode(2);
        // Resets the index to 0 so the first four fields use index 0; onValues then moves it to
        // each delivered capability, and onRead uses that value.
        lastCapability = 0;
        addSpeedFields(t);
    }

    public void onRead(Transaction t) {
        addSpeedFields(t);
    }

    private void addSpeedFields(Transaction t) {
        t.add(new IntegerObject(getReadKey(), 21, lastCapability));
        t.add(new IntegerObject(getReadKey(), 18, lastCapability));
        t.add(new IntegerObject(getReadKey(), 19, lastCapability));
        t.add(new IntegerObject(getReadKey(), 20, lastCapability));
    }

    public void stopWith(Transaction l) {
    }

    public void onValues(Object[] values) {
        // First get the capability index.
        int capability = ((ProtocolObject) values[0]).getAttributes().getIndex();

        // Get the data rate values.
        long dataRate = DataConverter.toUnsignedInt(((IntegerObject)values[0]).getValue());
        // The raw value is read as unsigned and given scale 3, so a raw 64000 becomes 64.000.
        BigDecimal dataRateAsDecimal = new BigDecimal(BigInteger.valueOf(dataRate), 3);

        IntegerObject protectionObject = (IntegerObject) values[1];
        Snapshot snapshot;
        
        // Now get the modulation object.
        try {
            snapshot = Snapshot.valueOf(protectionObject.getValue(), dataRateAsDecimal);
        } catch (IllegalArgumentException ex) {
            addErrors(new String[] {
                "Software failure:",
                "Modem capability " + capability + " is using an unsupported "
                    + " modulation type (" + protectionObject.getValue() + ").",
                "Cannot interpret the settings."});
            finish();
            return;
        }
            
        // Now get the capacity.
        IntegerObject bandwidthObject = (IntegerObject) values[2];
        CircuitRate circuitRate;
        try {
            circuitRate = CircuitRate.fromChannelCount(bandwidthObject.getValue());
        } catch (IllegalArgumentException ex) {
            addErrors(new String[] {
                "Software failure:",
                "Modem capability " + capability + " is using an unsupported "
                    + " capacity type (" + bandwidthObject.getValue() + ").",
                "Cannot interpret the settings."});
            finish();
            return;
        }
        
        // Now get the power level
        IntegerObject powerLevelObject = (IntegerObject) values[3];
        int power = powerLevelObject.getValue();
        
        
        // A snapshot of type 0 finishes the command without delivering anything and leaves
        // lastCapability unchanged.
        if(snapshot.getType() == 0) {
            finish();
            return;
        }

        // The first capability clears the observer.
        if(capability == 1) {
            observer.clearAll();
        }

        // Deliver the values.
        observer.add(circuitRate, snapshot, power);
        // onRead adds its next four fields with this index.
        lastCapability = capability;
    }

    public void stop() {
    }
}
