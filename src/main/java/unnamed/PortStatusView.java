package unnamed;

import wmt.common.framework.EventOID;

/**
 * Status page with a single column that binds REPLACEMENT_REQUIRED to one event identifier.
 */
public class PortStatusView extends PortStatusPage {
   private static final EventOID STATUS_OID = new EventOID("7.3.1.9.1.1");

   public PortStatusView(String name, ItemSource items, ViewContainer columns, ValueSource values, PhysicalLocation element, TreeNode2 formatter, NamedSource context) {
      super(name, items, columns, values, element, formatter, context);
   }

   @Override
   public void initialize() {
      super.initialize();
      this.addColumn(0, ProblemType.REPLACEMENT_REQUIRED, this.createColumn(STATUS_OID, false));
   }
}
