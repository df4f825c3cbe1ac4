package unnamed;

import java.util.EventListener;

/**
 * Hears the status of a model it uses: code 1 ready, 2 ready with warnings, 3 failed.
 */
public interface Callback2 extends EventListener {

    void onStatusEvent(ModuleStatusEvent event);
}
