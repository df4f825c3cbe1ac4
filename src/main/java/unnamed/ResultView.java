/*
 * Port status page that, after the base initialization, attaches five problem conditions at index
 * 0, each watching fixed event identifiers.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class ResultView extends PortStatusPage {
  private static final EventOID statusOid = new EventOID("7.3.1.10.1.1");
  private static final EventOID configOid = new EventOID("7.3.1.10.4");
  private static final EventOID[] portOids = {
    new EventOID("7.3.1.10.4.1.1.1"),
    new EventOID("7.3.1.10.4.1.2.1"),
    new EventOID("7.3.1.10.4.1.3.1"),
    new EventOID("7.3.1.10.4.1.4.1"),
    new EventOID("7.3.1.10.4.1.5.1"),
    new EventOID("7.3.1.10.4.2.2"),
    new EventOID("7.3.1.10.4.2.1.4")};
  private static final EventOID alarmOid = new EventOID("7.3.1.10.2");
  private static final EventOID counterOid = new EventOID("7.3.1.10.3");

  /**
   * Creates a new instance of ResultView
   */
  public ResultView(String physKey, OidLookup name, ViewContainer source, PortTableService phaseMap, PhysicalLocation node, TreeNode2 model, NamedSource origin) {
    super(physKey, name, source, phaseMap, node, model, origin);
  }

  /**
   * Runs the base initialization, then adds the conditions. Replacement is tied to statusOid,
   * configuration problem to alarmOid, system warning to configOid and diagnostics to counterOid.
   * The system failure condition is built by createAnyCondition over all seven port identifiers,
   * and every condition passes false as its second argument.
   */
  public void initialize() {
    super.initialize();
    addCondition(0, ProblemType.REPLACEMENT_REQUIRED, createCondition(statusOid, false));
    addCondition(0, ProblemType.CONFIGURATION_PROBLEM, createCondition(alarmOid, false));
    addCondition(0, ProblemType.SYSTEM_WARNING, createCondition(configOid, false));
    addCondition(0, ProblemType.SYSTEM_FAILURE, createAnyCondition(portOids, false));
    addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, createCondition(counterOid, false));
  }
}
