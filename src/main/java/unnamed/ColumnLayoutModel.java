/*
 * Registers routes for three lock types, each with a fixed pair of numbers, on the event router it
 * extends.
 */
package unnamed;

public class ColumnLayoutModel extends AbstractEventRouter {
    public ColumnLayoutModel(
        String name, Context node, Binding config, ColumnLayoutSpec columnSpec)
    {
        super(name, node, config, columnSpec);

        addRoute(LockType.PROT_RX_ONLINE_LOCK, 250, 251);
        addRoute(LockType.PROT_TX_ONLINE_LOCK, 248, 249);
        addRoute(LockType.PROT_RX_SOURCE_LOCK, 252, 253);
    }
}
