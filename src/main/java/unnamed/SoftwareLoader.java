/*
 * Lists what the software-load panel needs from a loader: transferring a bundle, applying a mode
 * to chosen modules, version names and readiness checks.
 */
package unnamed;

public interface SoftwareLoader extends Component2 {
    void loadSoftware(SoftwareBundle firmware);

    void applyLoad(NamedItem2[] components, ActivationMode mode);

    void refreshSoftware();

    String[] getVersionNames();

    boolean canLoad();

    boolean canRollBack();

    boolean isBusy();

    boolean canApply(NamedItem2[] components);

    boolean canApplyState(NamedItem2[] components, ActivationMode state);
}
