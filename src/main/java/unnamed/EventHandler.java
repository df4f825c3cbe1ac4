package unnamed;

import java.util.EventListener;

/**
 * Receives the progress events of a tracked run.
 */
public interface EventHandler extends EventListener {

    void handleEvent(ExecutionEvent event);
}
