/*
 * Declares route checks between two tree nodes under a ProtectionType, and which options apply.
 */
package unnamed;

public interface RouteResolver extends Component2 {

    public boolean isRouteAllowed(TreeNode2 originator, TreeNode2 destination,
        ProtectionType routeOption);

    public boolean hasRouting(TreeNode2 originator);

    public ProtectionType[] getRouteOptions(TreeNode2 originator,
        TreeNode2 comparison);

}
