package unnamed;

public class CompositeCommand extends BasePanel {
  
  public CompositeCommand(String name, AddressedInterfaceManager localNetwork, RouteTable routeTable, NamedSource source) {
    super(source);
    
    // Both arguments must also implement StateListener2, or the casts throw ClassCastException.
    register( (StateListener2) localNetwork);
    register( (StateListener2) routeTable);
  }
}
