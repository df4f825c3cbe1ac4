/*
 * One screen of a ScreenController: a ValueCommand named after its component's class, holding an
 * editable flag that the controller applies to the component when the screen is shown.
 */
package unnamed;

import java.awt.Component;

public class ComponentScreen extends ValueCommand {
   private boolean editable;
   private final ScreenController outer;

   public ComponentScreen(ScreenController controller, Component component, Owner owner, ModelView modelView, Message[] messages, boolean editable) {
      super("ComponentScreen[" + component.getClass().getName() + "]", ConfigSection.DEFAULT, component, owner, modelView, messages);
      this.outer = controller;
      this.editable = editable;
   }

   public boolean isEditable() {
      return this.editable;
   }

   /**
    * Uses the controller's current unit when a route is registered for it, otherwise the inherited
    * node.
    */
   public TreeNode2 getNode() {
      return ScreenController.currentUnitOf(this.outer) != null && ScreenController.hasRouteFor(this.outer, ScreenController.currentUnitOf(this.outer)) ? ScreenController.currentUnitOf(this.outer) : super.getNode();
   }
}
