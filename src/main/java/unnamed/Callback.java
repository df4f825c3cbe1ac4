package unnamed;

/**
 * A callback invoked with an event.
 */
public interface Callback {
  /**
   * This is the single abstract method, so any one-method implementation fits.
   */
  void invoke(ChangeEvent2 event);
}
