/*
 * Holds one shared menu node, built once with a label, an icon file name and a message about the
 * bus configuration; getChildren returns a new array whose only element is that same instance.
 */
package unnamed;

public class BusIncompatibility extends MenuItemNode {

   public static final BusIncompatibility INSTANCE = new BusIncompatibility(
      "Incompatible",
      "incompatible_circuit_type.gif",
      "This module is incompatible with the bus configuration."
   );

   private BusIncompatibility(String s0, String s1, String s2) {
      super(s0, s1, s2);
   }

   public Displayable[] getChildren() {
      Displayable[] children = {INSTANCE};
      return children;
   }

}

/* This is the bottom of BusIncompatibility.java */
