/*
 * Builds five event OIDs by appending fixed suffixes to a prefix, and on initialize adds one
 * condition for each OID, each under its own problem type, after the base page's setup.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class EventedUnit extends PortStatusPage {
    private final EventOID statusOid;
    private final EventOID configOid;
    private final EventOID alarmOid;
    private final EventOID performanceOid;
    private final EventOID counterOid;

    public EventedUnit( String name, OidLookup itemSource, ViewContainer columns, PortTableService service, PhysicalLocation location, String prefix, TreeNode2 formatter, NamedSource context ) {
        super( name, itemSource, columns, service, location, formatter, context );

        // Checked before concatenation, because string concatenation would turn a null prefix into
        // the text "null".
        Preconditions.checkNotNull( (Object) prefix );

        statusOid = new EventOID( prefix + ".1.1" );
        configOid = new EventOID( prefix + ".2" );
        alarmOid = new EventOID( prefix + ".3" );
        performanceOid = new EventOID( prefix + ".4.1" );
        counterOid = new EventOID( prefix + ".4.2" );
    }

    public void initialize() {
        // Base setup runs first; every condition added here is made with createCondition(…, false)
        // and passes 0 as the first argument.
        super.initialize();

        addCondition( 0, ProblemType.REPLACEMENT_REQUIRED, createCondition( statusOid, false ) );
        addCondition( 0, ProblemType.CONFIGURATION_PROBLEM, createCondition( configOid, false ) );
        addCondition( 0, ProblemType.SYSTEM_FAILURE, createCondition( performanceOid, false ) );
        addCondition( 0, ProblemType.SYSTEM_WARNING, createCondition( counterOid, false ) );
        addCondition( 0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition( alarmOid, false ) );
    }
}
