package unnamed;

/**
 * Keeps actions in step with the GUI states (back, forward, refresh, send ...).
 */
public interface ActionSource {

    void updateActionStates(GuiStateEvent event);
}
