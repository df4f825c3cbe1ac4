/*
 * Handles screen identifiers for a ScreenController: an identifier unlike the controller's
 * selected unit first makes the controller change unit and detach its tracker, and every
 * identifier is then stored as the selected unit.
 */
package unnamed;

public class ScreenSelectionListener implements ScreenIdentifierHandler {
   private final ScreenController outer;

   private ScreenSelectionListener(ScreenController controller) {
      this.outer = controller;
   }

   public void handle(ScreenIdentifier identifier) {
      assert identifier != null;

      if (!identifier.equals(ScreenController.selectedUnitOf(this.outer))) {
         ScreenController.changeUnit(this.outer, identifier);
         ScreenController.detachTrackerOf(this.outer);
      }

      ScreenController.setSelectedUnit(this.outer, identifier);
   }

   /**
    * The token is not used.
    */
   public ScreenSelectionListener(ScreenController controller, SelectionToken token) {
      this(controller);
   }
}
