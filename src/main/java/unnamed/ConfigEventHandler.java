/*
 * Extends the port status page by registering three problem conditions after the base
 * initialisation, each built from a fixed event OID: replacement required, configuration problem
 * and diagnostics active.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Registers the problem conditions for the configuration events.
 */
public class ConfigEventHandler extends PortStatusPage {

    private static final EventOID replacementOid = new EventOID( "7.3.1.2.1.1" ) ;

    private static final EventOID spareOid = new EventOID( "7.3.1.2.3" ) ;
    private static final EventOID configurationOid = new EventOID( "7.3.1.2.2" ) ;
    private static final EventOID diagnosticsOid = new EventOID( "7.3.1.2.4" ) ;

    public ConfigEventHandler(String objOID, OidLookup lookup,
            ViewContainer container, PortTableService portTableService,
            PhysicalLocation location, TreeNode2 portNode, NamedSource source) {
        super( objOID, lookup, container, portTableService, location, portNode, source ) ;
    }

    public void initialize() {
        super.initialize() ;
        // Each condition is created with false as the second createCondition argument, and all
        // three are added at the same index 0.
        addCondition( 0, ProblemType.REPLACEMENT_REQUIRED, createCondition(replacementOid, false) ) ;
        addCondition( 0, ProblemType.CONFIGURATION_PROBLEM, createCondition(configurationOid, false) ) ;

        addCondition( 0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(diagnosticsOid, false) ) ;
    }

}
