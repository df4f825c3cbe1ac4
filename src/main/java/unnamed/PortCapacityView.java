package unnamed;

import wmt.common.framework.EventOID;

/**
 * Capacity status page; each column binds one problem type to one event identifier.
 */
public class PortCapacityView extends PortStatusPage {
   private static final EventOID SLOT_OID = new EventOID("7.4.1.3.1.1");
   private static final EventOID PORT_OID = new EventOID("7.4.1.3.2");
   private static final EventOID RATE_OID = new EventOID("7.4.1.3.3");
   private static final EventOID BASE_OID = new EventOID("7.3.1.3.4.1");
   private static final EventOID CHANNEL_OID = new EventOID("7.4.1.3.4.2");
   private static final EventOID STATUS_OID = new EventOID("7.4.1.3.4.3");

   public PortCapacityView(String name, ItemSource items, ViewContainer columns, ValueSource values, PhysicalLocation element, TreeNode2 formatter, NamedSource context) {
      super(name, items, columns, values, element, formatter, context);
   }

   @Override
   public void initialize() {
      // Base initialization runs before any column is added.
      super.initialize();
      this.addColumn(0, ProblemType.REPLACEMENT_REQUIRED, this.createColumn(SLOT_OID, false));
      this.addColumn(0, ProblemType.CONFIGURATION_PROBLEM, this.createColumn(PORT_OID, false));
      this.addColumn(0, ProblemType.DIAGNOSTICS_ACTIVE, this.createColumn(RATE_OID, false));
      this.addColumn(0, ProblemType.SYSTEM_FAILURE, this.createColumn(CHANNEL_OID, false));
      this.addColumn(0, ProblemType.SYSTEM_WARNING, this.createColumn(STATUS_OID, false));
   }
}
