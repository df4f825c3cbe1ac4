package unnamed;

public class DelegatingHandler implements Handler {
  public ResolverCallback createDispatcher(final Selectable selectable) {
    Preconditions.checkNotNull(selectable);
    return new ResolverCallback() {
      public void accept(Visitor v) {
        // Throws ClassCastException unless v is an AlarmDialogVisitor and selectable is an
        // ItemView.
        AlarmDialogVisitor visitor = (AlarmDialogVisitor)v;
        ((ItemView)selectable).visit(visitor);
      }
    };
  }
}
