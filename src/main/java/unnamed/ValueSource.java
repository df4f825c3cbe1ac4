/*
 * Adds a per-row Displayable list to change, state and resolver callbacks.
 */
package unnamed;

public interface ValueSource extends ChangeSource, StateListener2, ResolverCallback {

    Displayable[] getItems(int row);
}
