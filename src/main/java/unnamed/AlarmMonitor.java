package unnamed;

import wmt.common.framework.EventOID;

/**
 * Base class for indicator containers whose conditions depend on the known
 * alarm definitions and a monitored view.
 */
public abstract class AlarmMonitor
    extends IndicatorSetContainer
{
    /**
     * Implements the monitored view.
     */
    private final ViewContainer monitor;
    
    /**
     * Implements the lookup of alarm definitions by OID.
     */
    private final OidLookup definitions;

    /**
     * Creates a new AlarmMonitor object.
     * 
     * @param title The text title for this component.
     * @param definitions Supplies a known alarm definitions.
     * @param monitor Supplies the widget to monitor.
     * @param publisher Supplies the identifier of the publisher for this instance.
     */
    public AlarmMonitor(String title, OidLookup definitions, ViewContainer monitor, NamedSource publisher) {
        super(title, publisher);
        Preconditions.checkNotNull(definitions, monitor);

        this.monitor = monitor;
        this.definitions = definitions;
        
        // Both arguments must also implement StateListener2, or these casts throw ClassCastException.
        addDependent((StateListener2) this.monitor, true );
        addDependent((StateListener2) this.definitions, true);
        addChangeSource(this.monitor);
        addChangeSource(this.definitions);
    }
    
    /**
     * Creates a condition that holds while the alarm state for the given OID differs from the
     * expected value.
     *
     * @param oid the OID we are evaluating for
     * @param expected The expected result.
     * @return The condition.
     */
    public Condition createCondition(final EventOID oid, final boolean expected) {
        return new Condition() {
            public boolean evaluate() {
                // The state is active only when not idle, a definition exists and the alarm is
                // active; with expected false, the condition holds while it is. Short-circuiting
                // keeps evaluateFor from running without a definition.
                return Preconditions.differs(!isInactive(AlarmMonitor.this) 
                	&& hasDefinitionFor(AlarmMonitor.this, oid)
                    && evaluateFor(AlarmMonitor.this, oid), expected);
            }
        };
    }
    
    /**
     * Determines if any of the specified event OIDs differs from the expected value.
     * 
     * @param oids The OIDs to check.
     * @param expected The expected result.
     * @return A Condition that determines if any of the specified event OIDs differs.
     */
    public Condition createAnyCondition(final EventOID[] oids, final boolean expected) {
        return new Condition() {
            public boolean evaluate() {
                for (int i = 0; i < oids.length; ++i) {
                    EventOID oid = oids[i];
                    // An idle monitor or an undefined OID counts only when expected is true.
                    if (!isInactive(AlarmMonitor.this) && hasDefinitionFor(AlarmMonitor.this, oid)) {
                        if (Preconditions.differs(evaluateFor(AlarmMonitor.this, oid), expected))
                            return true;
                    } else if (expected) {
                        return true;
                    }
                }

                // An empty OID array always yields false.
                return false;
            }
        };
    }
    
    /**
     * @return True if the definitions or the monitored view are not modified.
     */
    private boolean isIdle() {
        // Idle unless both the definitions and the monitored view report modified.
        return !((StateListener2) definitions).isModified() || !((StateListener2) monitor).isModified();
    }
    
    /**
     * @return True if an alarm definition exists for the OID.
     */
    private boolean hasDefinition(EventOID oid) {
        return definitions.findByOid(oid) != null;
    }
    
    /**
     * Determines if the alarm is active.
     * 
     * @param oid The event OID.
     * @return True if the alarm is active; otherwise, false.
     */
    private boolean evaluateAlarm(EventOID oid) {
        final AlarmEntry definition = definitions.findByOid(oid);
                
        if (definition == null) {
            assert(false) : "An alarm definition cannot be found for event OID "  + oid;
            return false;
        }

        // A fresh ChannelState is attached to the monitor on every evaluation before its state is
        // read.
        final ChannelState state = new ChannelState(definition);    
        monitor.attach(state);
        return state.isActive();
    }

    /**
     * Implements the update function.
     */
    public final void handleEvent(NamedValueEvent r) {
        evaluateAll();
    }

    public void accept(Visitor visitor) {
        // The visitor must be a StatusListener, or this throws ClassCastException.
        StatusListener v = (StatusListener)visitor;

        if (!monitor.isActive())
            v.setActive(true);

        // getItems(0) throws IllegalArgumentException if set 0 was never created.
        if (hasData())
            v.setAttributes(getItems(0));
    }
    
    /**
     * Static accessors let the anonymous conditions reach the private checks.
     */
    public static boolean isInactive(AlarmMonitor jb) {
    	return jb.isIdle();
    }
    
    public static boolean hasDefinitionFor(AlarmMonitor jb, EventOID oid) {
    	return jb.hasDefinition(oid);
    }

    public static boolean evaluateFor(AlarmMonitor jb, EventOID oid) {
    	return jb.evaluateAlarm(oid);
    }
}
