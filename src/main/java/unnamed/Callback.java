package unnamed;

/**
 * Something that change listeners can be added to.
 */
public interface Callback {
  void addChangeListener(SwitchListener listener);
}
