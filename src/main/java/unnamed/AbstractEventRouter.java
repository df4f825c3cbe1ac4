/*
 * Keeps a table from lock type to a pair of integer keys and uses it to forward status reports.
 * When onSend runs, the sink visits each reported status, and for each lock type the matching
 * route decides which two keys receive the status code and the enum's code, written as one pair on
 * the given transaction. Routes must be added with addRoute before onSend is called, and needsSend
 * always answers false.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractEventRouter extends AbstractTerminalCommand {
    private final ColumnLayoutSpec sink;
    /**
     * Raw map from LockType to Route; calling addRoute again for the same lock type replaces the
     * earlier route.
     */
    private final Map routes;
    
    public AbstractEventRouter(final String name, final Context context, final Binding config, final ColumnLayoutSpec sink) {
        super(name, context, config);
        this.routes = new HashMap();
        Preconditions.checkNotNull(sink);
        this.sink = sink;
    }
    
    public void addRoute(final LockType lockType, final int first, final int second) {
        this.routes.put(lockType, new Route(lockType, first, second));
    }
    
    public boolean needsSend() {
        return false;
    }
    
    public final void onSend(final Transaction command) {
        this.sink.accept(new StatusVisitor() {
            public void visit(final LockType lockType, final int code, final CodedEnum codedEnum) {
                if (!AbstractEventRouter.getRoutes(AbstractEventRouter.this).containsKey(lockType)) {
                    // every lock type reported here is expected to have a route
                    assert false : lockType;
                    return;
                }
                else {
                    final Route route = (Route)AbstractEventRouter.getRoutes(AbstractEventRouter.this).get(lockType);
                    // With a route of first=A and second=B, this writes the reported code under A
                    // and codedEnum.getCode() under B in a single pair, using this command's write
                    // key.
                    MessageSender.create(command, AbstractEventRouter.this.getWriteKey(), 0).sendPair(route.getFirst(), code, route.getSecond(), codedEnum.getCode());
                }
            }
        });
    }

    public static Map getRoutes(final AbstractEventRouter router) {
        return router.routes;
    }
    
    private static final class Route
    {
        private final LockType lock;
        private final int first;
        private final int second;
        
        Route(final LockType lock, final int first, final int second) {
            this.lock = lock;
            this.first = first;
            this.second = second;
        }
        
        public int getFirst() {
            return this.first;
        }
        
        public int getSecond() {
            return this.second;
        }
    }
}
