package unnamed;

import java.util.EventListener;

/**
 * Told how sending a view's changes ended.
 */
public interface ViewEventListener extends EventListener {

    void onViewEvent(ViewEvent event);
}
