/*
 * Port status page that, after the base initialization, adds one replacement-required condition
 * backed by a single event OID.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class PortStatusView extends PortStatusPage {
   private static final EventOID STATUS_OID = new EventOID("7.3.1.9.1.1");

   public PortStatusView(String name, OidLookup items, ViewContainer columns, PortTableService values, PhysicalLocation element, TreeNode2 formatter, NamedSource context) {
      super(name, items, columns, values, element, formatter, context);
   }

   @Override
   public void initialize() {
      super.initialize();
      this.addCondition(0, ProblemType.REPLACEMENT_REQUIRED, this.createCondition(STATUS_OID, false));
   }
}
