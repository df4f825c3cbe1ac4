/*
 * Keeps EventHandler2 listeners in a Swing EventListenerList and hands each of them the same new
 * TableEvent on every fireEvent. The key class used for the list is loaded by name on first use
 * and cached in a static field.
 */
package unnamed;

import javax.swing.event.EventListenerList;

public class ListenerSupport {
  public EventListenerList listeners = new EventListenerList();

  /**
   * Removing before adding keeps each handler registered at most once. Re-adding also moves it to
   * the end of the list, so fireEvent, which walks backward, calls it first.
   */
  public void addListener(EventHandler2 l) {
    if (l == null) {
      throw new NullPointerException();
    }

    // Guard against duplicates.
    listeners.remove(cachedClass == null ? (cachedClass = loadClass("unnamed.EventHandler2")) : cachedClass, l);

    // Then add it again.
    listeners.add(cachedClass == null ? (cachedClass = loadClass("unnamed.EventHandler2")) : cachedClass, l);
  }

  public void removeListener(EventHandler2 l) {
    if (l == null) {
      throw new NullPointerException();
    }

    listeners.remove(cachedClass == null ? (cachedClass = loadClass("unnamed.EventHandler2")) : cachedClass, l);
  }

  public void fireEvent(Object source, String cmd, StatusResult statusCode, String[] errors) {
    // Create a new TableEvent
    TableEvent event = null;

    event = new TableEvent(source, cmd, statusCode, errors);

    // Cycle through the listeners.
    Object[] l = listeners.getListenerList();

    // Each listener occupies two elements - one for the event type and one for
    // the listener itself.
    for (int i = l.length - 2; i >= 0; i -= 2) {
      // The loop steps backward two at a time over pairs of key class and listener, so the most
      // recently added handler runs first.
      if (l[i] == (cachedClass == null ? (cachedClass = loadClass("unnamed.EventHandler2")) : cachedClass)) {
        ((EventHandler2) (l[i + 1])).handleEvent(event);
      }
    }
  }

  public static Class cachedClass;

  public static Class loadClass(String name) {
    try {
      try {
        return Class.forName(name);
      } catch (ClassNotFoundException ex) {
        // A missing class becomes a NoClassDefFoundError, and sneakyThrow rethrows it without a
        // throws clause.
        throw new NoClassDefFoundError().initCause(ex);
      }
    } catch (Throwable x) {
      throw sneakyThrow(x);
    }
  }

  /**
   * The unchecked cast to T lets any Throwable, checked ones included, leave without being
   * declared.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
