package unnamed;

import java.util.EventListener;

/**
 * Receives the outcome of a StatefulComponent's run.
 */
public interface EventHandler2 extends EventListener {

    void handleEvent(TableEvent event);
}
