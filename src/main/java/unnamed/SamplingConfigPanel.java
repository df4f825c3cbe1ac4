/*
 * Registers routes for the east and west ring locks, each with two numeric codes.
 */
package unnamed;

public class SamplingConfigPanel extends AbstractEventRouter {

    public SamplingConfigPanel(String label, Context context, Binding binding, ColumnLayoutSpec layout) {
        super(label, context, binding, layout);
        addRoute(LockType.RING_EAST_LOCK, 558, 560);
        addRoute(LockType.RING_WEST_LOCK, 559, 561);
    }
}
