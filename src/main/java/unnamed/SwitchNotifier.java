package unnamed;

/**
 * Tells SwitchListeners that its Switchable2 was switched.
 */
public class SwitchNotifier implements Notice {

    private final Switchable2 source;

    public SwitchNotifier(Switchable2 source) {
        this.source = source;
    }

    public void deliverTo(Object listener) {
        ((SwitchListener) listener).onChanged(new SwitchEvent(source));
    }
}
