package unnamed;

/**
 * Told when a Switchable2 is switched on or off.
 */
public interface SwitchListener {

    void onChanged(SwitchEvent event);
}
