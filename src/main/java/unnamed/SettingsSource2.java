/*
 * Adds activation mode, apply, transfer listener, readiness and names to change and state
 * callbacks.
 */
package unnamed;

public interface SettingsSource2 extends ChangeSource, StateListener2 {

    void setActivation(ActivationMode activation);

    void apply();

    void setListener(FileTransferInfo l);

    boolean isActive();

    ActivationMode getActivation();

    boolean isReady();

    String[] getNames();
}
