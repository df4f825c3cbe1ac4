/*
 * Panel whose only work is registering the given interface manager and route table as dependents.
 */
package unnamed;

public class CompositeCommand extends BasePanel {
  
  public CompositeCommand(String name, AddressedInterfaceManager localNetwork, RouteTable routeTable, NamedSource source) {
    super(source);
    
    addDependent( (StateListener2) localNetwork);
    addDependent( (StateListener2) routeTable);
  }
}
