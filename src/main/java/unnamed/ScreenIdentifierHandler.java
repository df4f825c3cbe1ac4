/*
 * Takes each screen identifier passed to its single handle method.
 */
package unnamed;

public interface ScreenIdentifierHandler {
      
    public void handle(ScreenIdentifier event);
}
