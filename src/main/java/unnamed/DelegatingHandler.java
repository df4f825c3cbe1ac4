package unnamed;

public class DelegatingHandler implements Handler {
  public ResolverCallback createDispatcher(final Selectable selectable) {
    Preconditions.checkNotNull(selectable);
    return new ResolverCallback() {
      public void accept(Visitor v) {
        // Throws ClassCastException unless v is a Descriptive and selectable is an
        // ItemView.
        Descriptive visitor = (Descriptive)v;
        ((ItemView)selectable).write(visitor);
      }
    };
  }
}
