package unnamed;

/**
 * The protection pairs of the terminal as the protection screen shows them: the panels it supplies
 * are placed on the screen, and editing is allowed while the model is enabled.
 */
public interface ProtectionModel extends ChangeSource, PanelSource {

    boolean isEnabled();
}
