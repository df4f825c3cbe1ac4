/*
 * Merges any number of handlers into one. Its dispatcher visits the given visitor with each
 * registered handler's dispatcher in turn, in the order the handlers were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositeHandler implements Handler {
  private List handlers = new ArrayList();

  public void addHandler(Handler view) {
    handlers.add(view);
  }

  public ResolverCallback createDispatcher(final Selectable selectable) {
    Preconditions.checkNotNull(selectable);
    return new ResolverCallback() {
      public void accept(Visitor v) {
        for (Iterator iterator = handlers.iterator(); iterator.hasNext(); ) {
          Handler viewHandler = (Handler)iterator.next();
          // Each dispatcher is requested only when accept runs, so handlers added after
          // createDispatcher still take part. A handler that returns null is skipped.
          ResolverCallback viewDispatcher = viewHandler.createDispatcher(selectable);
          if (viewDispatcher != null) {
            try {
              viewDispatcher.accept(v);
            }
            catch (ClassCastException ex) {
              // A type mismatch raised inside one handler is printed and does not stop the
              // handlers after it.
              ex.printStackTrace();
            }
          }
        }
      }
    };
  }
}
