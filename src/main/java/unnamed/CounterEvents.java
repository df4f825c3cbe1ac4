/*
 * A PortStatusPage that, after the superclass has initialized, adds three conditions in slot 0,
 * each linking a fixed event OID to a problem type.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class CounterEvents extends PortStatusPage {

  private static final EventOID eventOidA = new EventOID("7.4.1.5.2");
  private static final EventOID eventOidB = new EventOID("7.4.1.5.3");
  private static final EventOID eventOidC = new EventOID("7.4.1.5.1.2");

  public CounterEvents(String title, OidLookup oidgen, ViewContainer hintCarrier, PortTableService service,
                       PhysicalLocation groupFilter, TreeNode2 source, NamedSource context) {
    super(title, oidgen, hintCarrier, service, groupFilter, source, context);
  }

  public void initialize() {
    super.initialize();

    // These are added only after super.initialize() has run.
    addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(eventOidA, false));
    addCondition(0, ProblemType.SYSTEM_WARNING, createCondition(eventOidC, false));
    addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(eventOidB, false));
  }
}
