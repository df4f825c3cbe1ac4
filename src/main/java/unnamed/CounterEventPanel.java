/*
 * Adds three conditions to the port status page, one for each event OID below, each under its own
 * problem type.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Adds three event status values to the PortStatusPage display.
 */
public class CounterEventPanel extends PortStatusPage {
    private static final EventOID CHANNEL_OID = new EventOID("7.3.1.6.1.1");
    private static final EventOID STATUS_OID = new EventOID("7.3.1.6.2");
    private static final EventOID ERROR_OID = new EventOID("7.3.1.6.3");

    public CounterEventPanel(String title, OidLookup lookup,
                             ViewContainer container, PortTableService tree,
                             PhysicalLocation id, TreeNode2 node, NamedSource source) {
        super(title, lookup, container, tree, id, node, source);
    }

    public void initialize() {
        // The parent initializes first, so these three conditions are added after whatever it sets
        // up, each with first argument 0 and false passed to createCondition.
        super.initialize();
        addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(CHANNEL_OID, false));
        addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(STATUS_OID, false));
        addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(ERROR_OID, false));
    }
}
