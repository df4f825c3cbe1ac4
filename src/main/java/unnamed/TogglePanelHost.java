package unnamed;

/**
 * The owner of a TogglePanel.
 */
public interface TogglePanelHost {
}
