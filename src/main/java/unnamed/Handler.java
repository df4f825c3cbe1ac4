package unnamed;

/**
 * Returns a class that can invoke a callback on behalf of the given view.
 */
public interface Handler {
  /**
   * May return null; CompositeHandler skips null dispatchers.
   */
  ResolverCallback createDispatcher(Selectable selectable);
}
