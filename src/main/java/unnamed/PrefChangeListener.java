package unnamed;

/**
 * Told when a preference is written; a null key means every preference changed (clearAll).
 */
public interface PrefChangeListener {

    void onPreferenceChanged(PrefKey key);
}
