/*
 * Port status page that adds five problem conditions after the base initialization. Each condition
 * is added with first argument 0 and is tied to its own event OID. They cover replacement
 * required, configuration problem, diagnostics active, system failure and system warning.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class PortCapacityView extends PortStatusPage {
   private static final EventOID SLOT_OID = new EventOID("7.4.1.3.1.1");
   private static final EventOID PORT_OID = new EventOID("7.4.1.3.2");
   private static final EventOID RATE_OID = new EventOID("7.4.1.3.3");
   private static final EventOID BASE_OID = new EventOID("7.3.1.3.4.1");
   private static final EventOID CHANNEL_OID = new EventOID("7.4.1.3.4.2");
   private static final EventOID STATUS_OID = new EventOID("7.4.1.3.4.3");

   public PortCapacityView(String name, OidLookup items, ViewContainer columns, PortTableService values, PhysicalLocation element, TreeNode2 formatter, NamedSource context) {
      super(name, items, columns, values, element, formatter, context);
   }

   @Override
   public void initialize() {
      super.initialize();
      // Each condition is created with the flag false.
      this.addCondition(0, ProblemType.REPLACEMENT_REQUIRED, this.createCondition(SLOT_OID, false));
      this.addCondition(0, ProblemType.CONFIGURATION_PROBLEM, this.createCondition(PORT_OID, false));
      this.addCondition(0, ProblemType.DIAGNOSTICS_ACTIVE, this.createCondition(RATE_OID, false));
      this.addCondition(0, ProblemType.SYSTEM_FAILURE, this.createCondition(CHANNEL_OID, false));
      this.addCondition(0, ProblemType.SYSTEM_WARNING, this.createCondition(STATUS_OID, false));
   }
}
