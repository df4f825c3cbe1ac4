/*
 * Boolean setting, false at start; setEnabled2 calls stopWithState(true) only when the value
 * actually changes.
 */
package unnamed;

public class ToggleSetting extends BaseView implements Toggleable2, Named {

    private boolean enabled2 = false;

    public ToggleSetting(String key, NamedSource affinity) {
        super(affinity);
    }

    public boolean isEnabled() {
        return enabled2;
    }

    public void setEnabled2(boolean enabled) {
        if (enabled2 != enabled) {
            enabled2 = enabled;
            stopWithState(true);
        }
    }
}
