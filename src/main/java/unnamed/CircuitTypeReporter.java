package unnamed;

import java.util.Set;
import java.util.TreeSet;

/**
 * Implements the Circuit Type Capability command. Collects the types of 
 * bus circuits read from the device and reports the set of 
 * <code>Capability</code> types back to the <code>
 * CircuitTypeListener</code>. 
 */
public class CircuitTypeReporter extends AbstractTerminalCommand {
    /**
     * Implements the queried Circuit Types listener for this class.
     */
    private final CircuitTypeListener listener;
    
    /** 
     * Stores the circuit types in a sorted set.
     */
    private Set circuitTypes = new TreeSet();
    
    /**
     * Flag that indicates an error message was shown.
     */
    private boolean errorReported;
    
    /**
     * Creates a new CircuitTypeReporter object.
     * 
     * @param listener Supplies the listener that receives the circuit types.
     */
    public CircuitTypeReporter(String title, Context context, Binding k, CircuitTypeListener listener) {
        super(title, context, k);
        Preconditions.checkNotNull(listener);
        this.listener = listener;        
    }
    
    /**
     * Queries the device for the Bus Circuit Types. 
     */
    public void onReceive(Transaction transaction) {
        setStateCode(2);

        transaction.add(new IntegerObject(getReadKey(), 524));        
        
        // Reset per request, so each request shows at most one invalid-type message.
        errorReported = false;
    }
    
    /**
     * Adds the circuit type in the response to the set.
     */
    public void onValues(Object[] values) {
        IntegerObject numberObj      = (IntegerObject)values[0];

        // A value of zero reports the collected types.
        if (numberObj.getValue() == 0) {
            reportCircuitTypes();
            return;
        }
        
        try {
            Capability circuitType = Capability.fromCode(numberObj.getValue());
            // The TreeSet reports types sorted and drops duplicates; Capability must be
            // Comparable. The set is never cleared, so types accumulate across requests.
            circuitTypes.add(circuitType);
        }
        catch (IllegalArgumentException iae) {
            // Avoid multiple error messages.
            if (!errorReported) {
	            addMessage("Invalid bus circuit types were detected." 
	               + " Unknown types have been ignored.");
                errorReported = true;
            }
        }
    }
        
    /**
     * Informs the listener of the collected bus circuit types.
     */
    public void reportCircuitTypes() {
        // Each report passes a new array built from the current set.
        listener.setCircuitTypes((Capability[])circuitTypes.toArray(new Capability[circuitTypes.size()]));
        finish();
    }
}
