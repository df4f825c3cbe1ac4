package unnamed;

public class ColumnLayoutModel extends AbstractEventRouter {
    public ColumnLayoutModel(
        String name, Context node, Binding config, ColumnLayoutSpec columnSpec)
    {
        super(name, node, config, columnSpec);

        // Each event gets a consecutive pair of numbers; the three pairs do not overlap.
        addRoute(EventData.PROT_RX_ONLINE_LOCK, 250, 251);
        addRoute(EventData.PROT_TX_ONLINE_LOCK, 248, 249);
        addRoute(EventData.PROT_RX_SOURCE_LOCK, 252, 253);
    }
}
