package unnamed;

/**
 * A model that passes on every change of the settings it watches.
 */
public interface ChangeWatcher extends ChangeSource {
}
