/*
 * Extends the port status page, deriving four event OIDs from a base OID given at construction and
 * registering each as a problem condition at index 0 once initialize runs.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Registers the problem conditions for the events below a base event OID.
 */
public class SessionEventHandler extends PortStatusPage {

    private final EventOID sessionEvent ;
    private final EventOID alarmEvent ;
    private final EventOID statusEvent ;
    private final EventOID errorEvent ;

    public SessionEventHandler( String objOID, OidLookup lookup,
            ViewContainer sessionContainer, PortTableService portTableService, PhysicalLocation location,
            String baseEventOid, TreeNode2 portNode, NamedSource sessionSource) {
        super( objOID, lookup, sessionContainer, portTableService, location, portNode, sessionSource ) ;

        sessionEvent = new EventOID( baseEventOid + ".1.1" ) ;
        alarmEvent = new EventOID( baseEventOid + ".4" ) ;
        statusEvent = new EventOID( baseEventOid + ".2" ) ;
        errorEvent = new EventOID( baseEventOid + ".3" ) ;
    }

    public void initialize() {
        super.initialize() ;
        addCondition( 0, ProblemType.REPLACEMENT_REQUIRED, createCondition(sessionEvent, false) ) ;
        addCondition( 0, ProblemType.CONFIGURATION_PROBLEM, createCondition(statusEvent, false) ) ;
        // The .4 event maps to a system warning, while .2 maps to a configuration problem and .3
        // to diagnostics active.
        addCondition( 0, ProblemType.SYSTEM_WARNING, createCondition(alarmEvent, false) ) ;
        addCondition( 0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(errorEvent, false) ) ;
    }
}
