package unnamed;

/**
 * A model that can be explicitly updated
 */
public interface Updatable
{
  /**
   * Called explicitly, not through change events, to refresh the model.
   */
  void update();
}
