/*
 * Adds the node controller card's problem conditions to the port status page. After the base
 * initialize has run, replacement required, configuration problem and diagnostics active are each
 * added at index 0, each bound to a condition on its event OID.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * The problem conditions of the node controller card of IDU terminals: ConfigEventHandler's
 * replacement, configuration and diagnostics conditions under the IDU branch (7.4.1.2).
 */
public class TablePortStatusPage extends PortStatusPage {

    /**
     * All three OIDs lie under 7.4.1.2. Replacement sits one level deeper than the other two.
     */
    private static final EventOID replacementOid = new EventOID("7.4.1.2.1.1");
    private static final EventOID configurationOid = new EventOID("7.4.1.2.2");
    private static final EventOID diagnosticsOid = new EventOID("7.4.1.2.4");

    public TablePortStatusPage(String name, OidLookup lookup, ViewContainer container,
            PortTableService portTableService, PhysicalLocation location, TreeNode2 portNode,
            NamedSource source) {
        super(name, lookup, container, portTableService, location, portNode, source);
    }

    public void initialize() {
        // The base setup runs first, and the three conditions are added after it, each with false
        // as createCondition's second argument.
        super.initialize();
        addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(replacementOid, false));
        addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(configurationOid, false));
        addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(diagnosticsOid, false));
    }
}
