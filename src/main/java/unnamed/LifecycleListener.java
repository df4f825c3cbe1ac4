/*
 * Ranged listener that is notified of a power cycle and of a reset.
 */
package unnamed;

public interface LifecycleListener extends Ranged {
    void onPowerCycle();
    void reset();
}
